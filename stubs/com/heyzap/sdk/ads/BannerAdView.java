/* Stand-in for the Heyzap ad SDK: the banner is a plain dark red strip. */
package com.heyzap.sdk.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAdView extends TextView {
	private HeyzapAds.BannerListener listener;

	public BannerAdView(Context context) {
		super(context);
		HeyzapAds.paint(this, 0xFFB71C1C);
		setOnClickListener(view -> listener.onAdClicked(this));
	}

	public void setBannerListener(HeyzapAds.BannerListener listener) {
		this.listener = listener;
	}

	public void load() {
		// Answers at once; the real banner answers after loading.
		if (HeyzapAds.isOnline(getContext()))
			listener.onAdLoaded(this);
		else
			listener.onAdError(this, new HeyzapAds.BannerError("no network connection"));
	}

	/** Takes the banner off the screen and lets go of its listener. */
	public void destroy() {
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
		listener = null;
	}
}
