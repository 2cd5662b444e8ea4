/*
 * Hosts the Unity player as the whole content view and forwards input, focus, configuration,
 * memory and lifecycle events to it. onCreate builds the player and then calls Ads.init, which
 * needs this activity and adds its banner over the player. After that it registers an anonymous
 * TalkingData account keyed by the device ID. Pause and resume also notify TalkingData and the
 * empty Ads hooks, and the back key is offered to Heyzap first.
 */
package com.galmezo.racingballs3d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.heyzap.sdk.ads.HeyzapAds;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	
	/**
	 * ACTION_MULTIPLE events are passed straight to Unity; other actions go through the normal
	 * Activity dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return this.mUnityPlayer.injectEvent(event);

		return super.dispatchKeyEvent(event);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.mUnityPlayer.configurationChanged(newConfig);
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set; calling this after
		// setContentView throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		this.mUnityPlayer = new UnityPlayer(this);
		setContentView(this.mUnityPlayer);
		this.mUnityPlayer.requestFocus();
		
		// Runs after setContentView so the banner that addContentView adds sits on top of the
		// player view.
		Ads.init(this);
		
		setTGUserData();
	}
	
	@Override
	public void onBackPressed() {
		// If Heyzap handles the back press, super is skipped and the activity stays open.
		if (!HeyzapAds.onBackPressed())
			super.onBackPressed();
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}

	/**
	 * Key, touch and generic motion events all return Unity's own handled result; the default
	 * Activity handling does not run for them.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}

	public void onLowMemory() {
		super.onLowMemory();
		this.mUnityPlayer.lowMemory();
	}

	protected void onNewIntent(Intent intent) {
		// Only stores the intent so getIntent returns the newest one; nothing else reacts to it.
		setIntent(intent);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Ads.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Ads.onStop();
	}

	protected void onResume() {
		super.onResume();
		this.mUnityPlayer.resume();
		
		Ads.onResume();

		TalkingDataGA.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		this.mUnityPlayer.pause();
		
		Ads.onPause();

		TalkingDataGA.onPause(this);
	}

	/**
	 * Unity quits before super.onDestroy; Ads.onDestroy runs last and destroys the banner.
	 */
	protected void onDestroy() {
		this.mUnityPlayer.quit();
		super.onDestroy();		
		Ads.onDestroy();
	}

	public boolean onTouchEvent(MotionEvent event) {
		return this.mUnityPlayer.injectEvent(event);
	}

	@SuppressLint({"NewApi"})
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// TRIM_MEMORY_RUNNING_CRITICAL is treated as low memory and passed to Unity; other levels
		// only reach the superclass.
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
			this.mUnityPlayer.lowMemory();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	private void setTGUserData() {
		// The TalkingData device ID is used as the account ID, so each device is one anonymous
		// account.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}
}
