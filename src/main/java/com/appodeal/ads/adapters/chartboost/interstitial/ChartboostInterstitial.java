/*
 * Loads and shows Chartboost interstitials at the location "Interstitial". There is no
 * per-instance ad object: the Chartboost SDK cache is the only state queried. load publishes its
 * callback on the shared ChartboostNetwork instance and keeps a private copy. show checks the
 * cache again before showing. onDestroy clears the shared field only when it still holds this
 * adapter's callback.
 */
package com.appodeal.ads.adapters.chartboost.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.chartboost.ChartboostNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.chartboost.sdk.Chartboost;

public final class ChartboostInterstitial extends UnifiedInterstitial {

    private UnifiedInterstitialCallback interstitialCallback;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) adCallback;
        // Kept only for the identity check in onDestroy, so a callback registered later by another
        // instance is not cleared.
        interstitialCallback = callback;
        ChartboostNetwork.getInstance().interstitialCallback = callback;
        // An ad already in the cache is reported as loaded at once. Otherwise caching starts and
        // this method reports nothing more.
        if (Chartboost.hasInterstitial("Interstitial")) {
            callback.onAdLoaded();
        } else {
            Chartboost.cacheInterstitial("Interstitial");
        }
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback adCallback) {
        UnifiedInterstitialCallback callback = (UnifiedInterstitialCallback) adCallback;
        // The cache is checked again because an ad cached at load time may no longer be there. A
        // miss is reported as a show failure, not thrown.
        if (Chartboost.hasInterstitial("Interstitial")) {
            Chartboost.showInterstitial("Interstitial");
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (ChartboostNetwork.getInstance().interstitialCallback == interstitialCallback) {
            ChartboostNetwork.getInstance().interstitialCallback = null;
        }
    }
}
