/*
 * Exposes static methods that Unity calls by name. Only showInterstitial, both showIncentivized
 * overloads and isIncentivizedAvailable reach Ads. The rest log and return fixed values: the
 * interstitial, video and network checks return true, the offer wall and Chartboost checks return
 * false, and the string getters return empty strings.
 */
package com.valnezo.sdk.extensions.unity3d;

import android.util.Log;

import com.galmezo.racingballs3d.Ads;

/**
 * Unity bridge with the Heyzap helper's method names. Interstitial and
 * incentivized calls are forwarded to {@link Ads}; the other calls only log.
 */
public class UnityHelper {
	/**
	 * These match the Unity target that Ads.onReceiveRewardAds writes as literals; Ads does not
	 * read these constants.
	 */
	public static final String LOCAL_INCENTIVIZED_KLASS = "HZIncentivizedAd";
	
	public static final String LOCAL_CALLBACK_METHOD = "SetCallback";
		
	public static final String CALLBACK_INCENTIVIZED_COMPLETE = "incentivized_result_complete";

	static String TAG = "crazyUnityHelper";

	public static void start(String publisherId, int appVersion) {
		Log.d(TAG, "start");
	}

	public static void showVideo(String tag) {
		Log.d(TAG, "showVideo");
	}

	/**
	 * Returns true for any tag without asking Ads; isIncentivizedAvailable is the check that
	 * reflects a loaded ad.
	 */
	public static boolean isVideoAvailable(String tag) {
		Log.d(TAG, "isVideoAvailable");
		return true;
	}

	public static void fetchVideo(String tag) {
		Log.d(TAG, "fetchVideo");
	}

	public static void showInterstitial(String tag) {
		Log.d(TAG, "showInterstitial, " + tag);
		Ads.showInterstitial();
	}

	/**
	 * Returns true even when no interstitial is loaded, in which case Ads.showInterstitial shows
	 * nothing.
	 */
	public static boolean isInterstitialAvailable(String tag) {
		Log.d(TAG, "isInterstitialAvailable");
		return true;
	}

	public static void fetchInterstitial(String tag) {
		Log.d(TAG, "fetchInterstitial");
	}

	public static void showOfferWall(String tag, boolean closeOnRedirect) {
		Log.d(TAG, "showOfferWall");
	}

	public static boolean isOfferWallAvailable(String tag) {
		Log.d(TAG, "isOfferWallAvailable");
		return false;
	}

	public static void fetchOfferWall(String tag) {
		Log.d(TAG, "fetchOfferWall");
	}

	public static void virtualCurrencyRequest(String tag) {
		Log.d(TAG, "start");
	}

	public static void fetchIncentivized(String tag) {
		Log.d(TAG, "fetchIncentivized");
	}

	/**
	 * Passes an empty customData. The tag and customData are only logged; Ads plays whichever
	 * rewarded ad is loaded.
	 */
	public static void showIncentivized(String tag) {
		showIncentivized(tag, "");
	}

	public static void showIncentivized(String tag, String customData) {
		Log.d(TAG, "showIncentivized, " + tag + ", " + customData);
		Ads.showVideoAds();
	}

	/**
	 * The one availability check backed by the SDK, read through Ads.hasRewardedVideo.
	 */
	public static boolean isIncentivizedAvailable(String tag) {
		Log.d(TAG, "isIncentivizedAvailable");
		return Ads.hasRewardedVideo();
	}

	public static void hideDebugLogs() {
		Log.d(TAG, "hideDebugLogs");
	}

	public static void showDebugLogs() {
		Log.d(TAG, "showDebugLogs");
	}

	public static void showNetworkActivity() {
		Log.d(TAG, "showNetworkActivity");
	}

	public static String getCustomPublisherData() {
		Log.d(TAG, "getCustomPublisherData");
		return "";
	}

	/**
	 * showBanner, hideBanner and destroyBanner only log; the visible banner is the one Ads creates
	 * in init, and none of them touch it.
	 */
	public static void showBanner(String position, String size) {
		Log.d(TAG, "showBanner");
	}

	public static boolean isNetworkInitialized(String networkName) {
		Log.d(TAG, "isNetworkInitialized");
		return true;
	}

	/**
	 * Each user-profile setter ignores its argument.
	 */
	public static void setUserBirthDate(String date) {
		Log.d(TAG, "setUserBirthDate");
	}

	public static void setUserMaritalStatus(String status) {
		Log.d(TAG, "setUserMaritalStatus");
	}

	public static void setUserGender(String gender) {
		Log.d(TAG, "setUserGender");
	}

	public static void setUserEducationLevel(String level) {
		Log.d(TAG, "setUserEducationLevel");
	}

	public static void setUserHouseholdIncome(int income) {
		Log.d(TAG, "setUserHouseholdIncome");
	}

	public static void setUserPostalCode(String postalCode) {
		Log.d(TAG, "setUserPostalCode");
	}

	public static void setUserLocation(float latitude, float longitude,
			float hAccuracy, float vAccuracy, float altitude, double timestamp) {
		Log.d(TAG, "setUserLocation");
	}

	public static void destroyBanner() {
		Log.d(TAG, "destroyBanner");
	}

	public static void hideBanner() {
		Log.d(TAG, "hideBanner");
	}

	/**
	 * Returns false, meaning not handled. MainActivity's back handling calls
	 * HeyzapAds.onBackPressed, not this.
	 */
	public static boolean onBackPressed() {
		Log.d(TAG, "onBackPressed");
		return false;
	}

	public static void chartboostLocationShow(String location) {
		Log.d(TAG, "chartboostLocationShow");
	}

	public static boolean chartboostLocationIsAvailable(String location) {
		Log.d(TAG, "chartboostLocationIsAvailable");
		return false;
	}

	public static void chartboostLocationFetch(String location) {
		Log.d(TAG, "chartboostLocationFetch");
	}

	/**
	 * Both expensive-work hooks only log and change no ad state.
	 */
	public static void resumeExpensiveWork() {
		Log.d(TAG, "resumeExpensiveWork");
	}

	public static void pauseExpensiveWork() {
		Log.d(TAG, "pauseExpensiveWork");
	}

	public static void showIncentivizedWithCustomInfo(String customInfo) {
		Log.d(TAG, "showIncentivizedWithCustomInfo");
	}

	public static String getBannerDimensions() {
		Log.d(TAG, "getBannerDimensions");
		return "";
	}
}
