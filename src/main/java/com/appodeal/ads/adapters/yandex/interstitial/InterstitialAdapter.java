/*
 * Wraps a Yandex SDK InterstitialAd as a unified interstitial. load creates the ad with the
 * request's block id, routes SDK events to the unified callback through
 * InterstitialCallbackListener, and starts loading. show displays the ad only once the SDK reports
 * it loaded, so load must run first. onDestroy releases the ad.
 */
package com.appodeal.ads.adapters.yandex.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.yandex.InterstitialCallbackListener;
import com.appodeal.ads.adapters.yandex.YandexNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.yandex.mobile.ads.InterstitialAd;

public final class InterstitialAdapter extends UnifiedInterstitial {

    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activity, UnifiedAdParams params, Object networkParams, UnifiedAdCallback callback) throws Exception {
        YandexNetwork.AdRequestParams requestParams = (YandexNetwork.AdRequestParams) networkParams;
        UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) callback;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setBlockId(requestParams.blockId);
        // The listener is attached before loadAd so load results reach the callback.
        interstitialAd.setInterstitialEventListener(new InterstitialCallbackListener<UnifiedInterstitialCallback>(unifiedInterstitialCallback));
        interstitialAd.loadAd(requestParams.adRequest);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) callback;
        // No load yet, a call after onDestroy, or an ad still loading all end in onAdShowFailed
        // rather than an exception.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            unifiedInterstitialCallback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        // The null check makes repeated onDestroy calls a no-op. Clearing the field makes a later
        // show report failure.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
