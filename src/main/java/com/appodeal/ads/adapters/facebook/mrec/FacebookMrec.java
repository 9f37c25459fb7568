/*
 * Loads a Facebook Audience Network medium-rectangle view and relays its events to the unified
 * MREC callback. load creates an AdView with the configured placement id and a fixed rectangle
 * size, then starts loading with an MrecListener. The listener reads the adView field when the
 * load succeeds, so the field must stay set until then. onDestroy destroys the view and clears the
 * field.
 */
package com.appodeal.ads.adapters.facebook.mrec;

import android.app.Activity;

import com.appodeal.ads.adapters.facebook.FacebookNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookMrec extends UnifiedMrec {

    private AdView adView;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        FacebookNetwork.FacebookNetworkConfig networkConfig = (FacebookNetwork.FacebookNetworkConfig) networkParams;
        UnifiedMrecCallback callback = (UnifiedMrecCallback) adCallback;

        // The size is always RECTANGLE_HEIGHT_250. Unlike the banner, adParams are not read.
        adView = new AdView(activity, networkConfig.placementId, AdSize.RECTANGLE_HEIGHT_250);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new MrecListener(callback)).build());
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Non-static so onAdLoaded can pass the adapter's current adView to the callback.
     */
    final class MrecListener implements AdListener {

        private final UnifiedMrecCallback callback;

        MrecListener(UnifiedMrecCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Only the view is passed. No width or height is reported, unlike the banner path.
            callback.onAdLoaded(adView);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The failed ad is destroyed, and the SDK message and code are logged when an error
            // object exists. The load failure is always reported, with toLoadError given adError
            // even when it is null.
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

        /**
         * Impressions are not forwarded to the MREC callback.
         */
        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
