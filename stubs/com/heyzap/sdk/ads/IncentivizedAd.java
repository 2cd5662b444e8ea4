/* Stand-in for the Heyzap ad SDK: the rewarded video is a dark green placeholder. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class IncentivizedAd {
	private static final FullScreenAd ad = new FullScreenAd(0xFF1B5E20);

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		ad.statusListener = listener;
	}

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
		ad.resultListener = listener;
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
