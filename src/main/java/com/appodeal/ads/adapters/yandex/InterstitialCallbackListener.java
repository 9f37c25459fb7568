/*
 * Adapts Yandex interstitial events to an Appodeal fullscreen callback, with one call per event.
 */
package com.appodeal.ads.adapters.yandex;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

public final class InterstitialCallbackListener<T extends UnifiedFullscreenAdCallback> implements InterstitialEventListener {
    /**
     * Set once in the constructor and never null-checked.
     */
    private final T callback;

    public InterstitialCallbackListener(T callback) {
        this.callback = callback;
    }

    @Override
    public void onInterstitialLoaded() {
        callback.onAdLoaded();
    }

    /**
     * Failures go through the same mapping as CallbackEventListener, so interstitials and other
     * formats report errors alike.
     */
    @Override
    public void onInterstitialFailedToLoad(AdRequestError error) {
        YandexNetwork.reportLoadFailed(callback, error);
    }

    @Override
    public void onInterstitialShown() {
        callback.onAdShown();
    }

    @Override
    public void onInterstitialDismissed() {
        callback.onAdClosed();
    }
}
