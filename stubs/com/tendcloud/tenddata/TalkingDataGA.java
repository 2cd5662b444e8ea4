/*
 * Stand-in for the TalkingData game analytics SDK: nothing is sent anywhere. It reads the device
 * id and logs the play sessions under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "session starts: " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "session ends: " + activity.getLocalClassName());
	}
}
