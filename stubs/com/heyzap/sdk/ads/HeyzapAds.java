/*
 * Stand-in for the Heyzap ad SDK: there is no ad server. An ad is a plain placeholder that can be
 * had whenever the device has a network connection.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public class HeyzapAds {
	static Activity activity;
	/** The full-screen ad on screen, or null. */
	static FullScreenAd showing;

	public interface BannerListener {
		void onAdClicked(BannerAdView bannerView);

		void onAdLoaded(BannerAdView bannerView);

		void onAdError(BannerAdView bannerView, BannerError bannerError);
	}

	public interface OnStatusListener {
		void onShow(String tag);

		void onClick(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onAvailable(String tag);

		void onFailedToFetch(String tag);

		void onAudioStarted();

		void onAudioFinished();
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);

		void onIncomplete(String tag);
	}

	public static class BannerError {
		private final String errorMessage;

		BannerError(String errorMessage) {
			this.errorMessage = errorMessage;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
	}

	/** The publisher id is not checked: there is no server to check it. */
	public static void start(String publisherId, Activity activity) {
		HeyzapAds.activity = activity;
	}

	/** Back closes the ad on screen, as skipped. */
	public static boolean onBackPressed() {
		if (showing == null)
			return false;
		showing.close(false);
		return true;
	}

	static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** Makes a view the placeholder of an ad: one solid colour with the word AD. */
	static void paint(TextView view, int colour) {
		view.setText("AD");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(colour);
	}
}
