/*
 * Loads a Facebook Audience Network banner view and forwards its listener events to the unified
 * banner callback. load picks a height from the banner params, builds the AdView and attaches a
 * BannerListener. The listener is an inner class that reads the adView and adSize fields when it
 * is called, so those fields must still be set when a result arrives. onDestroy destroys the view
 * and clears both fields.
 */
package com.appodeal.ads.adapters.facebook.banner;

import android.app.Activity;

import com.appodeal.ads.adapters.facebook.FacebookNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookBanner extends UnifiedBanner {

    private AdView adView;
    private AdSize adSize;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        UnifiedBannerParams bannerParams = (UnifiedBannerParams) adParams;
        FacebookNetwork.FacebookNetworkConfig networkConfig = (FacebookNetwork.FacebookNetworkConfig) networkParams;
        UnifiedBannerCallback callback = (UnifiedBannerCallback) adCallback;

        // Example: when a leaderboard is needed, BANNER_HEIGHT_90 is chosen and onAdLoaded later
        // reports a height of 90. Otherwise the size is BANNER_HEIGHT_50 and the height is 50.
        adSize = bannerParams.needLeaderBoard(activity)
                ? AdSize.BANNER_HEIGHT_90
                : AdSize.BANNER_HEIGHT_50;

        adView = new AdView(activity, networkConfig.placementId, adSize);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new BannerListener(callback)).build());
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        adSize = null;
    }

    /**
     * Non-static, so it can hand the adapter's current view and size to the callback.
     */
    final class BannerListener implements AdListener {

        private final UnifiedBannerCallback callback;

        BannerListener(UnifiedBannerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The width is passed as -1, while the height comes from the size chosen in load.
            callback.onAdLoaded(adView, -1, adSize.getHeight());
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The failed ad is destroyed and the SDK error is logged only when present. The load
            // failure is reported in every case, and toLoadError receives adError even when it is
            // null.
            if (ad != null) {
                ad.destroy();
            }
            if (adError != null) {
                callback.printError(adError.getErrorMessage(), adError.getErrorCode());
            }
            callback.onAdLoadFailed(FacebookNetwork.toLoadError(adError));
        }

        @Override
        public void onAdClicked(Ad ad) {
            callback.onAdClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
