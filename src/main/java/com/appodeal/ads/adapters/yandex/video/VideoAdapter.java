/*
 * Serves the unified video slot with a Yandex SDK InterstitialAd, following the same load, show
 * and destroy path as the interstitial adapter but reporting to a UnifiedVideoCallback. load
 * creates the ad, attaches the generic InterstitialCallbackListener typed for video, and starts
 * the request. show plays the ad only after the SDK reports it loaded.
 */
package com.appodeal.ads.adapters.yandex.video;

import android.app.Activity;

import com.appodeal.ads.adapters.yandex.InterstitialCallbackListener;
import com.appodeal.ads.adapters.yandex.YandexNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.yandex.mobile.ads.InterstitialAd;

public final class VideoAdapter extends UnifiedVideo {

    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activity, UnifiedAdParams params, Object networkParams, UnifiedAdCallback callback) throws Exception {
        YandexNetwork.AdRequestParams requestParams = (YandexNetwork.AdRequestParams) networkParams;
        UnifiedVideoCallback unifiedVideoCallback = (UnifiedVideoCallback) callback;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setBlockId(requestParams.blockId);
        // The listener's type parameter ties SDK events to the video callback passed into load.
        interstitialAd.setInterstitialEventListener(new InterstitialCallbackListener<UnifiedVideoCallback>(unifiedVideoCallback));
        interstitialAd.loadAd(requestParams.adRequest);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedVideoCallback unifiedVideoCallback = (UnifiedVideoCallback) callback;
        // Without a prior load, after onDestroy, or while the ad is still loading, show reports
        // onAdShowFailed instead of calling the SDK.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            unifiedVideoCallback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the ad and clearing the field frees the SDK ad. A later show then fails
        // through onAdShowFailed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
