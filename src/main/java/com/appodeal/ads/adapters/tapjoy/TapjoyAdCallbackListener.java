/*
 * Adapts a Tapjoy placement's request, content and video events to one Appodeal fullscreen
 * callback. Content ready, shown and dismissed map directly to loaded, shown and closed, while
 * request failures and video completion need the handling below.
 */
package com.appodeal.ads.adapters.tapjoy;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;

/**
 * One listener for a placement's request, content and video events.
 */
public final class TapjoyAdCallbackListener<T extends UnifiedFullscreenAdCallback>
        implements TJPlacementListener, TJPlacementVideoListener {
    /**
     * Set once in the constructor and never null-checked.
     */
    private final T callback;

    public TapjoyAdCallbackListener(T callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        // Error details are printed only when Tapjoy supplies an error object; its code is passed
        // on as the Object code.
        if (error != null) {
            callback.printError(error.message, error.code);
        }
        // Whatever the error, or with no error at all, the load is reported as NoFill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        callback.onAdLoaded();
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        callback.onAdShown();
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        callback.onAdClosed();
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        // Rewarded callbacks are checked before video ones, so a callback of both types is told
        // only once; other callbacks are not told.
        if (callback instanceof UnifiedRewardedCallback) {
            ((UnifiedRewardedCallback) callback).onAdFinished();
        } else if (callback instanceof UnifiedVideoCallback) {
            ((UnifiedVideoCallback) callback).onAdFinished();
        }
    }
}
