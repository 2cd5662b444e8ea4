/*
 * Stand-in for the Unity engine's player view: no engine runs here. It shows the app's static
 * splash and logs, under the tag "Unity", each call the app makes to the player.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.ImageView;

public class UnityPlayer extends ImageView {
	private static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
		setFocusableInTouchMode(true);
		setScaleType(ScaleType.FIT_XY);
		// The engine does not know the app's R, so it looks the splash up by name.
		setImageResource(context.getResources().getIdentifier("unity_static_splash", "drawable",
				context.getPackageName()));
	}

	/** The engine takes every event it is given. */
	public boolean injectEvent(InputEvent event) {
		Log.d(TAG, "injectEvent " + event);
		return true;
	}

	public void configurationChanged(Configuration newConfig) {
		Log.d(TAG, "configurationChanged " + newConfig);
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void lowMemory() {
		Log.d(TAG, "lowMemory");
	}

	public void quit() {
		Log.d(TAG, "quit");
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "windowFocusChanged " + hasFocus);
	}

	/**
	 * Only logs; the real player delivers the message to the named engine object.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.d(TAG, "UnitySendMessage " + object + ", " + method + ", " + message);
	}
}
