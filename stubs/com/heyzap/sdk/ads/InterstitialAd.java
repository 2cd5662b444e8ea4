/* Stand-in for the Heyzap ad SDK: the interstitial is a dark blue placeholder. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	private static final FullScreenAd ad = new FullScreenAd(0xFF1A237E);

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		ad.statusListener = listener;
	}

	public static void fetch() {
		ad.fetch();
	}

	public static boolean isAvailable() {
		return ad.available;
	}

	public static void display(Activity activity) {
		ad.display(activity);
	}
}
