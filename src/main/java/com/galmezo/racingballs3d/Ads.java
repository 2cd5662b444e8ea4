/*
 * Wraps the Heyzap ad SDK for the Unity game activity. init stores the activity, starts the SDK,
 * then sets up a banner pinned to the bottom of the screen, an interstitial and a rewarded video,
 * each on the UI thread. The static mContext is shared by every method, so init must run before
 * any of them; MainActivity.onCreate does this. The interstitial and rewarded listeners request a
 * new ad 2 seconds after one is hidden or a fetch fails. A completed rewarded video is reported
 * back to Unity with UnitySendMessage. The four lifecycle hooks are empty; onDestroy releases the
 * banner.
 */
package com.galmezo.racingballs3d;

import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class Ads {
	/**
	 * The activity given to init. It is static so the static bridge calls can reach it, and it
	 * stays null until init runs.
	 */
	private static MainActivity mContext;
	private static String TAG = "crazyAds";

	private static final String publisherId = "YOUR_HEYZAP_PUBLISHER_ID";
	
	/**
	 * Created on the UI thread in initBannerAd and set back to null by onDestroy.
	 */
	private static BannerAdView mBannerAdView;
		
	/**
	 * When called from onCreate on the UI thread, runOnUiThread runs each setup at once. They run
	 * in this order, after HeyzapAds.start.
	 */
	public static void init(MainActivity mActivity) {
		mContext = mActivity;
		HeyzapAds.start(publisherId, mContext);
		
		initBannerAd();
		initInterstitial();
		initVideoAds();
	}

	private static void initBannerAd() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerAdView = new BannerAdView(mContext);
				// Add the BannerAdView to your content view
				RelativeLayout bannerShowArea = new RelativeLayout(
						mContext.getApplicationContext());
				// The banner gets its own RelativeLayout added with addContentView, so it sits
				// over the Unity view instead of replacing it.
				mContext.addContentView(bannerShowArea,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Align to the bottom of the screen
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				// Align to the left of the screen
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				bannerShowArea.addView(mBannerAdView, lp);
				// Set the listener
				mBannerAdView.setBannerListener(new HeyzapAds.BannerListener() {
					@Override
					public void onAdClicked(BannerAdView bannerView) {
						Log.d(TAG, "Banner::onAdClicked");
					}

					@Override
					public void onAdLoaded(BannerAdView bannerView) {
						Log.d(TAG, "Banner::onAdLoaded");
					}

					@Override
					public void onAdError(BannerAdView bannerView,
							HeyzapAds.BannerError bannerError) {
						Log.d(TAG, "Banner::onAdError, " + bannerError.getErrorMessage());
					}
				});
				// Load the Ad
				mBannerAdView.load();
			}
		});
	}
	
	private static void initInterstitial() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
							public void onShow(String tag) {
								Log.d(TAG, "Interstitial::onShow");
							}

							public void onClick(String tag) {
								Log.d(TAG, "Interstitial::onClick");
							}

							public void onHide(String tag) {
								Log.d(TAG, "Interstitial::onHide");
								// Waits 2000 ms after an interstitial closes, then fetches the
								// next one. new Handler() binds to the looper of the thread
								// running this callback, so that thread must have one.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										InterstitialAd.fetch();
									}
								}, 2000);
							}

							public void onFailedToShow(String tag) {
								Log.d(TAG, "Interstitial::onFailedToShow");
							}

							public void onAvailable(String tag) {
								Log.d(TAG, "Interstitial::onAvailable");
							}

							public void onFailedToFetch(String tag) {
								Log.d(TAG, "Interstitial::onFailedToFetch");
								// A failed fetch is retried every 2000 ms for as long as fetches
								// keep failing.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										InterstitialAd.fetch();
									}
								}, 2000);
							}

							public void onAudioStarted() {
								Log.d(TAG, "Interstitial::onAudioStarted");
							}

							public void onAudioFinished() {
								Log.d(TAG, "Interstitial::onAudioFinished");
							}
						});

						// The first fetch runs once the listener is set, as for the rewarded video.
						InterstitialAd.fetch();
					}
				});
			}
		});
	}
	
	/**
	 * Called by UnityHelper.showInterstitial. If no interstitial is loaded, nothing is shown and
	 * the caller is not told.
	 */
	public static void showInterstitial() {
		Log.d(TAG, "showInterstitial()");
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (InterstitialAd.isAvailable()) {
					InterstitialAd.display(mContext);
				}
			}
		});
	}
	
	private static void initVideoAds() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the same refetch rule as the interstitial: a new fetch 2 s after a hide or
				// a failed fetch.
				IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
					public void onShow(String tag) {
						Log.d(TAG, "Incentivized::onShow");
					}

					public void onClick(String tag) {
						Log.d(TAG, "Incentivized::onClick");
					}

					public void onHide(String tag) {
						Log.d(TAG, "Incentivized::onHide");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								IncentivizedAd.fetch();
							}
						}, 2000);
					}

					public void onFailedToShow(String tag) {
						Log.d(TAG, "Incentivized::onFailedToShow");
					}

					public void onAvailable(String tag) {
						Log.d(TAG, "Incentivized::onAvailable");
					}

					public void onFailedToFetch(String tag) {
						Log.d(TAG, "Incentivized::onFailedToFetch");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								IncentivizedAd.fetch();
							}
						}, 2000);
					}

					public void onAudioStarted() {
						Log.d(TAG, "Incentivized::onAudioStarted");
					}

					public void onAudioFinished() {
						Log.d(TAG, "Incentivized::onAudioFinished");
					}
				});

				// Only onComplete grants the reward; onIncomplete only logs.
				IncentivizedAd.setOnIncentiveResultListener(
						new HeyzapAds.OnIncentiveResultListener() {
							public void onComplete(String tag) {
								Log.d(TAG, "Incentivized::onComplete");
								onReceiveRewardAds();
							}

							public void onIncomplete(String tag) {
								Log.d(TAG, "Incentivized::onIncomplete");
							}
						});
				
				IncentivizedAd.fetch();
			}
		});
	}
	
	/**
	 * Sends the completion tag, followed by a comma and spaces, to the Unity object and method
	 * named in UnityHelper's constants. These are literals here, so a rename must change both
	 * places.
	 */
	private static void onReceiveRewardAds() {
		UnityPlayer.UnitySendMessage("HZIncentivizedAd", "SetCallback", "incentivized_result_complete,  ");
	}
	
	/**
	 * Reads availability straight from the SDK off the UI thread;
	 * UnityHelper.isIncentivizedAvailable returns this value.
	 */
	public static boolean hasRewardedVideo() {
		return IncentivizedAd.isAvailable();
	}
	
	/**
	 * onStart, onStop, onResume and onPause are called from MainActivity's matching callbacks and
	 * do nothing yet.
	 */
	public static void onStart() {
		
	}

	public static void onStop() {

	}
	
	public static void onResume() {

	}

	public static void onPause() {

	}

	/**
	 * If no video is ready, the player sees a short toast. Nothing is fetched here; the listeners'
	 * refetch does the loading.
	 */
	public static void showVideoAds() {
		Log.d(TAG, "showVideoAds()");
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (IncentivizedAd.isAvailable()) {
					IncentivizedAd.display(mContext);
				} else {
					Toast.makeText(mContext, "VIDEO NOT READY, TRY AGAIN", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Destroys the banner, which takes it off the screen, and clears the static reference.
	 */
	public static void onDestroy() {
		// The null check makes a second call, or a call made before the banner exists, a no-op.
		if (mBannerAdView != null) {
			mBannerAdView.destroy();
			mBannerAdView = null;
		}
	}
}
