/*
 * Adapts StartApp's load, display and video listener calls to a single Appodeal fullscreen
 * callback, so one instance can be registered for all three kinds of StartApp event. Each event
 * maps to one callback call; only video completion depends on which callback type was supplied.
 */
package com.appodeal.ads.adapters.startapp;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

/**
 * One listener for a StartAppAd's load, display and video events.
 */
public final class StartAppAdCallbackListener<T extends UnifiedFullscreenAdCallback>
        implements AdEventListener, AdDisplayListener, VideoListener {
    /**
     * The callback given at construction; it is never null-checked, so a null here fails on the
     * first event.
     */
    private final T callback;

    public StartAppAdCallbackListener(T callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveAd(StartAppAd ad) {
        callback.onAdLoaded();
    }

    @Override
    public void onFailedToReceiveAd(StartAppAd ad) {
        // StartApp passes no reason here, so every failure is reported as NoFill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void adDisplayed(StartAppAd ad) {
        callback.onAdShown();
    }

    @Override
    public void adHidden(StartAppAd ad) {
        callback.onAdClosed();
    }

    @Override
    public void onVideoCompleted() {
        // Rewarded is tested first, so a callback of both types gets exactly one onAdFinished; a
        // plain fullscreen callback gets nothing.
        if (callback instanceof UnifiedRewardedCallback) {
            ((UnifiedRewardedCallback) callback).onAdFinished();
        } else if (callback instanceof UnifiedVideoCallback) {
            ((UnifiedVideoCallback) callback).onAdFinished();
        }
    }
}
