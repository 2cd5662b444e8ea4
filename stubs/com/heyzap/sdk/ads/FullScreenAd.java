/*
 * Stand-in for the Heyzap ad SDK: what its interstitial and rewarded ads share. The ad is a
 * full-screen placeholder; a tap closes it as watched, back as skipped.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

class FullScreenAd {
	private static final String TAG = "default";

	private final int colour;
	HeyzapAds.OnStatusListener statusListener;
	HeyzapAds.OnIncentiveResultListener resultListener;
	boolean available;
	private TextView placeholder;

	FullScreenAd(int colour) {
		this.colour = colour;
	}

	void fetch() {
		available = HeyzapAds.isOnline(HeyzapAds.activity);
		// Answers inside fetch; the real SDK answers after its network request.
		if (available)
			statusListener.onAvailable(TAG);
		else
			statusListener.onFailedToFetch(TAG);
	}

	void display(Activity activity) {
		available = false;
		placeholder = new TextView(activity);
		HeyzapAds.paint(placeholder, colour);
		placeholder.setOnClickListener(view -> close(true));
		activity.addContentView(placeholder, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		HeyzapAds.showing = this;
		statusListener.onShow(TAG);
	}

	void close(boolean watched) {
		((ViewGroup) placeholder.getParent()).removeView(placeholder);
		placeholder = null;
		HeyzapAds.showing = null;
		if (resultListener != null) {
			if (watched)
				resultListener.onComplete(TAG);
			else
				resultListener.onIncomplete(TAG);
		}
		statusListener.onHide(TAG);
	}
}
