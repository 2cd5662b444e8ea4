/*
 * Robolectric tests that launch MainActivity through the manifest's launcher intent and check what
 * it hands to the stub Unity player, ad SDK and analytics SDK, mostly by reading what those stubs
 * log and by counting the views stacked in the content frame. Two children there mean the player
 * and the banner area; a third is a full-screen ad placeholder. Time moves only through after(),
 * which runs the paused main looper forward, so the two-second refetch and retry delays can be
 * tested to the millisecond.
 */
package com.galmezo.racingballs3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.mivinix.rollingballsrace.R;
import com.unity3d.player.UnityPlayer;
import com.valnezo.sdk.extensions.unity3d.UnityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Set by launch(); every test except the last calls it first, and each test runs on a fresh
	 * instance.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ViewGroup content;

	/** Launches the manifest's launcher activity as the host does. */
	private void launch() {
		// The package name differs from this class's Java package, so the intent comes from the
		// manifest's package rather than the code's.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivinix.rollingballsrace");
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so one resume and one
		// session start are already logged when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		content = activity.findViewById(android.R.id.content);
	}

	private static List<String> logs(String tag, String prefix) {
		List<String> messages = new ArrayList<>();
		// An empty prefix matches every message, giving the tag's whole log in order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(prefix))
				messages.add(item.msg);
		return messages;
	}

	private static void after(long millis) {
		// Runs every main-looper task due within the given time; after(0) runs only what is
		// already posted.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** The view over the game: the banner's area, or the ad on screen. */
	private View top() {
		// addContentView appends, so the last child is drawn on top.
		return content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void startShowsThePlayerUnderTheAppsOwnIdentity() {
		launch();
		View player = content.getChildAt(0);
		// The player is the first child, under the banner area and any ad.
		assertTrue(player instanceof UnityPlayer);
		assertTrue(player.isFocused());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(PixelFormat.RGBX_8888, activity.getWindow().getAttributes().format);

		ApplicationInfo app = activity.getApplicationInfo();
		assertEquals("Balls Race", activity.getString(R.string.app_name));
		assertEquals("Balls Race", app.loadLabel(activity.getPackageManager()).toString());
		assertEquals(R.drawable.app_icon, app.icon);
		assertEquals("unity_static_splash",
				activity.getResources().getResourceEntryName(R.drawable.unity_static_splash));
	}

	@Test
	public void lifecycleReachesThePlayerAndTheAnalyticsSession() {
		launch();
		controller.pause().resume().windowFocusChanged(true);
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		activity.onLowMemory();
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		controller.pause().stop().destroy();

		List<String> unity = logs("Unity", "");
		// The fifth message is the configuration change; its text depends on the whole
		// Configuration, so only its start and the landscape marker are checked before the rest is
		// compared exactly.
		String changed = unity.remove(4);
		assertTrue(changed.startsWith("configurationChanged") && changed.contains(" land "));
		// Three memory calls are made but two lowMemory messages are expected: the test expects
		// TRIM_MEMORY_RUNNING_LOW not to reach the player.
		assertEquals(List.of("resume", "pause", "resume", "windowFocusChanged true", "lowMemory",
				"lowMemory", "pause", "quit"), unity);
		String name = MainActivity.class.getName();
		// getLocalClassName strips the package name only when the class name starts with it;
		// com.galmezo... does not start with com.mivinix..., so the full class name is logged. Two
		// sessions come from the setup resume and the later pause and resume.
		assertEquals(List.of("session starts: " + name, "session ends: " + name, "session starts: "
				+ name, "session ends: " + name), logs("TalkingData", "session"));
	}

	@Test
	public void inputReachesThePlayer() {
		launch();
		long now = SystemClock.uptimeMillis();
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
		MotionEvent motion = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 100, 100, 0);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		// This constructor builds an ACTION_MULTIPLE event carrying the characters "ab".
		KeyEvent multiple = new KeyEvent(now, "ab", 0, 0);
		assertTrue(activity.dispatchTouchEvent(touch));
		assertTrue(activity.dispatchGenericMotionEvent(motion));
		for (KeyEvent key : List.of(down, up, multiple))
			assertTrue(activity.dispatchKeyEvent(key));

		List<String> injected = new ArrayList<>();
		for (InputEvent event : List.of(touch, motion, down, up, multiple))
			injected.add("injectEvent " + event);
		// Each event's text must appear once, in dispatch order, so none is dropped or sent twice.
		assertEquals(injected, logs("Unity", "injectEvent"));
	}

	@Test
	public void backClosesTheAdOnScreenElseFinishes() {
		launch();
		UnityHelper.showInterstitial("level");
		after(0);
		View ad = top();
		// The first back is taken by the ad SDK, which closes the ad as skipped; only the second,
		// with nothing showing, reaches the activity's finish.
		activity.onBackPressed();
		assertNull(ad.getParent());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerIsLoadedFullWidthAtTheBottomOverTheGame() {
		launch();
		ViewGroup area = (ViewGroup) top();
		View banner = area.getChildAt(0);
		assertTrue(banner instanceof BannerAdView);
		assertTrue(banner.getHeight() > 0);
		assertEquals(content.getWidth(), banner.getWidth());
		// The area's top plus the banner's bottom within it is the banner's bottom in the frame,
		// so equality pins the banner to the bottom edge.
		assertEquals(content.getHeight(), area.getTop() + banner.getBottom());
		assertEquals(List.of("Banner::onAdLoaded"), logs("crazyAds", "Banner"));
	}

	@Test
	public void interstitialShowsAndTheNextIsFetchedTwoSecondsAfterClose() {
		launch();
		UnityHelper.showInterstitial("level");
		after(0);
		assertEquals(3, content.getChildCount());
		top().performClick();
		// The tap closed the ad at time t; at t+1999 no refetch has run, so the next call adds no
		// view, while one more millisecond lets the fetch run and the third call shows an ad.
		after(1999);
		UnityHelper.showInterstitial("level");
		after(0);
		assertEquals(2, content.getChildCount());
		after(1);
		UnityHelper.showInterstitial("level");
		after(0);
		assertEquals(3, content.getChildCount());
	}

	@Test
	public void watchedVideoRewardsTheGameAndASkippedOneDoesNot() {
		launch();
		assertTrue(UnityHelper.isIncentivizedAvailable("shop"));
		UnityHelper.showIncentivized("shop");
		after(0);
		top().performClick();
		List<String> reward = List.of(
				"UnitySendMessage HZIncentivizedAd, SetCallback, incentivized_result_complete,  ");
		assertEquals(reward, logs("Unity", "UnitySendMessage"));

		// display() clears the ad's availability and no refetch has run yet, so the second request
		// only toasts and adds no view.
		assertFalse(UnityHelper.isIncentivizedAvailable("shop"));
		UnityHelper.showIncentivized("shop");
		after(0);
		assertEquals("VIDEO NOT READY, TRY AGAIN", ShadowToast.getTextOfLatestToast());
		assertEquals(2, content.getChildCount());

		after(2000);
		UnityHelper.showIncentivized("shop", "coins");
		after(0);
		// Back closes the video as skipped, so the reward message list must stay as it was.
		activity.onBackPressed();
		assertEquals(2, content.getChildCount());
		assertEquals(reward, logs("Unity", "UnitySendMessage"));
	}

	@Test
	public void withoutNetworkFetchesFailAndAreRetriedEveryTwoSeconds() {
		ConnectivityManager manager = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		// Kept so the same network can be restored later in the test.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		launch();
		assertEquals(List.of("Banner::onAdError, no network connection"),
				logs("crazyAds", "Banner"));
		after(2000);
		assertFalse(UnityHelper.isIncentivizedAvailable("shop"));
		// Two failures each: the fetch at launch and one retry at the two-second mark.
		assertEquals(2, logs("crazyAds", "Interstitial::onFailedToFetch").size());
		assertEquals(2, logs("crazyAds", "Incentivized::onFailedToFetch").size());

		shadowOf(manager).setActiveNetworkInfo(network);
		// With the network back, the next retry succeeds and both ads become available.
		after(2000);
		assertTrue(UnityHelper.isIncentivizedAvailable("shop"));
		UnityHelper.showInterstitial("level");
		after(0);
		assertEquals(3, content.getChildCount());
	}

	@Test
	public void startSetsAnAnonymousAccountUnderTheDeviceId() {
		// Set before launch, since the device id is read when the activity starts.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-42");
		launch();
		assertEquals(List.of("account device-42", "account device-42 is ANONYMOUS"),
				logs("TalkingData", "account"));
	}

	@Test
	public void otherBridgeCallsLogAndAnswerAsWritten() {
		// Runs without launching, so these bridge answers do not depend on an activity; the
		// expected log lists them in call order, with the currency request logged as "start".
		assertTrue(UnityHelper.isVideoAvailable("shop"));
		assertTrue(UnityHelper.isInterstitialAvailable("level"));
		assertFalse(UnityHelper.isOfferWallAvailable("shop"));
		assertFalse(UnityHelper.chartboostLocationIsAvailable("menu"));
		assertTrue(UnityHelper.isNetworkInitialized("heyzap"));
		assertEquals("", UnityHelper.getCustomPublisherData());
		assertEquals("", UnityHelper.getBannerDimensions());
		assertFalse(UnityHelper.onBackPressed());
		UnityHelper.virtualCurrencyRequest("coins");
		assertEquals(List.of("isVideoAvailable", "isInterstitialAvailable", "isOfferWallAvailable",
				"chartboostLocationIsAvailable", "isNetworkInitialized", "getCustomPublisherData",
				"getBannerDimensions", "onBackPressed", "start"), logs("crazyUnityHelper", ""));
	}
}
