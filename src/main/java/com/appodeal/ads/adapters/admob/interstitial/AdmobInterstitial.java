/*
 * Loads a full-screen interstitial and maps its listener events to the unified interstitial
 * callback. load creates the ad, attaches an InterstitialListener and starts the request. show
 * displays the ad only once it has loaded, and otherwise reports a show failure. onDestroy drops
 * the listener and the ad reference, so a later show reports failure.
 */
package com.appodeal.ads.adapters.admob.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.admob.AdmobNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class AdmobInterstitial extends UnifiedInterstitial {
    /**
     * Created by load and cleared by onDestroy; show reads it to decide whether it can display.
     */
    private InterstitialAd interstitialAd;

    static final class InterstitialListener extends AdListener {
        private UnifiedInterstitialCallback callback;

        InterstitialListener(UnifiedInterstitialCallback unifiedInterstitialCallback) {
            this.callback = unifiedInterstitialCallback;
        }

        @Override
        public final void onAdLoaded() {
            super.onAdLoaded();
            this.callback.onAdLoaded();
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            this.callback.printError(null, errorCode);
            this.callback.onAdLoadFailed(AdmobNetwork.mapErrorCode(errorCode));
        }

        @Override
        public final void onAdOpened() {
            super.onAdOpened();
            // Opening the ad is reported as the ad being shown.
            this.callback.onAdShown();
        }

        @Override
        public final void onAdLeftApplication() {
            super.onAdLeftApplication();
            // Leaving the application is the only event passed on as a click.
            this.callback.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            super.onAdClosed();
            // Closing is passed straight through, so the callback learns when the full-screen ad
            // is dismissed.
            this.callback.onAdClosed();
        }
    }

    @Override
    public final void load(Activity activity, UnifiedAdParams unifiedAdParams, Object requestParams, UnifiedAdCallback unifiedAdCallback) throws Exception {
        AdmobNetwork.RequestParams params = (AdmobNetwork.RequestParams) requestParams;
        UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) unifiedAdCallback;
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId(params.adUnitId);
        // The listener is attached before loadAd, so the load outcome is not missed.
        this.interstitialAd.setAdListener(new InterstitialListener(unifiedInterstitialCallback));
        this.interstitialAd.loadAd(params.adRequest);
    }

    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) unifiedFullscreenAdCallback;
        // The reference is null if load never ran or after onDestroy, and isLoaded is false while
        // loading or after a failed load. Either case reports onAdShowFailed instead of calling
        // show.
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            unifiedInterstitialCallback.onAdShowFailed();
        } else {
            this.interstitialAd.show();
        }
    }

    @Override
    public final void onDestroy() {
        if (this.interstitialAd != null) {
            // Detaching the listener stops further events from reaching the callback once the
            // adapter is torn down.
            this.interstitialAd.setAdListener(null);
            this.interstitialAd = null;
        }
    }
}
