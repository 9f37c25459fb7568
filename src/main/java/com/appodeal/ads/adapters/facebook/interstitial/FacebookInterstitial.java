/*
 * Loads and shows a Facebook Audience Network interstitial and maps its listener events onto the
 * unified interstitial callback. load creates the InterstitialAd with the configured placement id
 * and starts loading with an InterstitialListener. show displays the ad only when it is ready.
 * onDestroy detaches the listener and destroys the ad. Loading, impression, click, dismissal and
 * error events from the SDK reach the callback through the listener.
 */
package com.appodeal.ads.adapters.facebook.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.facebook.FacebookNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitial extends UnifiedInterstitial {

    /**
     * Set by load and cleared by onDestroy. show treats null as not ready.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        FacebookNetwork.FacebookNetworkConfig networkConfig = (FacebookNetwork.FacebookNetworkConfig) networkParams;
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) adCallback;

        interstitialAd = new InterstitialAd(activity, networkConfig.placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialListener(callback))
                .build());
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback adCallback) {
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) adCallback;
        // The ad must exist, have finished loading and not be invalidated. Any other state is
        // reported as a show failure rather than thrown.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // The listener is detached before destroy so the callback no longer receives events
            // from this ad.
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Static, so it holds only the callback and never reads the adapter's interstitialAd field.
     */
    static final class InterstitialListener implements InterstitialAdListener {

        private final UnifiedInterstitialCallback callback;

        InterstitialListener(UnifiedInterstitialCallback callback) {
            this.callback = callback;
        }

        /**
         * Display is not reported here; the shown event comes from onLoggingImpression.
         */
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The ad passed in is destroyed before the close is reported. The adapter's field
            // stays set until onDestroy.
            if (ad != null) {
                ad.destroy();
            }
            callback.onAdClosed();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // The unified shown event is tied to the SDK's impression log.
            callback.onAdShown();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            callback.onAdLoaded();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The same failure path as the banner: destroy, log the SDK error if there is one, and
            // always report the load failure.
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
    }
}
