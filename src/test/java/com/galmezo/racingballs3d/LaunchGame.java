package com.galmezo.racingballs3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.valnezo.sdk.extensions.unity3d.UnityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run by the README's start command and not by the plain test run: Robolectric, as
 * the Android host, launches MainActivity and prints the app's log; then the game's scripts call
 * UnityHelper as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {
	@Test
	public void play() {
		// Sends the app's log to standard output, so each step of the run can be followed there.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);

		UnityHelper.showInterstitial("level_end");
		// Runs what the call queued on the main looper; the ad is expected on top only after this,
		// before back is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		// The player closes it with back.
		activity.onBackPressed();

		// Without a network no video is ready and this step is skipped.
		if (UnityHelper.isIncentivizedAvailable("extra_life")) {
			UnityHelper.showIncentivized("extra_life");
			shadowOf(Looper.getMainLooper()).idle();
			// The player watches it to the end: a tap on the placeholder.
			content.getChildAt(content.getChildCount() - 1).performClick();
		}
	}
}
