/*
 * Adapts a Facebook Audience Network rewarded video to the unified rewarded interface. load
 * creates the ad for the configured placement and starts loading it. A listener forwards SDK
 * events to the callback. show plays the ad only if it is ready, and onDestroy detaches and
 * releases it. The single field is shared by all three methods, so load must come before show, or
 * show reports a show failure.
 */
package com.appodeal.ads.adapters.facebook.rewarded;

import android.app.Activity;

import com.appodeal.ads.adapters.facebook.FacebookNetwork;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public final class FacebookRewardedAd extends UnifiedRewarded<FacebookNetwork.FacebookNetworkConfig> {

    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void load(Activity activity, UnifiedAdParams adParams, FacebookNetwork.FacebookNetworkConfig config, UnifiedRewardedCallback callback) throws Exception {
        rewardedVideoAd = new RewardedVideoAd(activity, config.placementId);
        // The listener is attached through the load config, so SDK events for this load reach this
        // callback.
        rewardedVideoAd.loadAd(rewardedVideoAd
                .buildLoadAdConfig()
                .withAdListener(new FacebookRewardedListener(callback))
                .build());
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback callback) {
        // Requires that load created the ad, that loading has finished and that the SDK has not
        // marked the ad invalidated.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            rewardedVideoAd.show();
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            // Clearing the listener before destroy stops later SDK events from reaching the
            // callback after teardown.
            rewardedVideoAd.setAdListener(null);
            rewardedVideoAd.destroy();
            // Nulling makes a later show call take the failure branch.
            rewardedVideoAd = null;
        }
    }

    private static final class FacebookRewardedListener implements RewardedVideoAdListener {

        private final UnifiedRewardedCallback callback;

        private FacebookRewardedListener(UnifiedRewardedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            callback.onAdLoaded();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The failed ad is destroyed at once. Error details are printed only when adError is
            // present, but the load failure is reported in every case.
            if (ad != null) {
                ad.destroy();
            }
            if (adError != null) {
                callback.printError(adError.getErrorMessage(), adError.getErrorCode());
            }
            callback.onAdLoadFailed(FacebookNetwork.toLoadError(adError));
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // The shown event comes from the impression being logged, not from the show call
            // itself.
            callback.onAdShown();
        }

        @Override
        public void onRewardedVideoCompleted() {
            callback.onAdFinished();
        }

        @Override
        public void onRewardedVideoClosed() {
            callback.onAdClosed();
        }

        @Override
        public void onAdClicked(Ad ad) {
            callback.onAdClicked();
        }
    }
}
