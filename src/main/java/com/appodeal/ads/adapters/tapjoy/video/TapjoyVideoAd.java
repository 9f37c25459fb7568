/*
 * Adapts a Tapjoy placement to the unified video contract with the same flow as the Tapjoy
 * rewarded adapter; only the callback type differs. load creates a limited placement named by the
 * params with a listener wrapping the video callback, registers it for video events too, applies
 * the params setup and requests content. show displays the content only when it is ready.
 */
package com.appodeal.ads.adapters.tapjoy.video;

import android.app.Activity;

import com.appodeal.ads.adapters.tapjoy.TapjoyAdCallbackListener;
import com.appodeal.ads.adapters.tapjoy.TapjoyNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

public final class TapjoyVideoAd extends UnifiedVideo {

    TJPlacement placement;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback callback) throws Exception {
        TapjoyNetwork.TapjoyAdParams params = (TapjoyNetwork.TapjoyAdParams) networkParams;
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;
        TapjoyAdCallbackListener listener = new TapjoyAdCallbackListener<>(videoCallback);
        placement = Tapjoy.getLimitedPlacement(params.placementName, listener);
        placement.setVideoListener(listener);
        params.setupPlacement(placement);
        placement.requestContent();
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;
        // placement is null before load and after onDestroy; in either case, and while content is
        // not yet ready, the callback gets onAdShowFailed.
        if (placement != null && placement.isContentReady()) {
            Tapjoy.setActivity(activity);
            placement.showContent();
        } else {
            videoCallback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (placement != null) {
            // Clearing the video listener keeps later placement video events from reaching the
            // callback of a destroyed ad.
            placement.setVideoListener(null);
            placement = null;
        }
    }
}
