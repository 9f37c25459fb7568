/*
 * Adapts a StartApp non-rewarded video to the unified video contract with the same flow as the
 * StartApp rewarded adapter, but with no API level check. load creates a StartAppAd, registers one
 * listener wrapping the video callback for both video and load events, and requests a VIDEO ad.
 * show plays it only if that instance reports ready.
 */
package com.appodeal.ads.adapters.startapp.video;

import android.app.Activity;

import com.appodeal.ads.adapters.startapp.StartAppAdCallbackListener;
import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.startapp.sdk.adsbase.StartAppAd;

public final class StartAppVideoAd extends UnifiedVideo {

    StartAppAd startAppAd;
    StartAppAdCallbackListener<UnifiedVideoCallback> adListener;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback callback) throws Exception {
        StartAppNetwork.StartAppAdParams params = (StartAppNetwork.StartAppAdParams) networkParams;
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;

        // Every load makes a new instance and listener, so show always acts on the most recent
        // load.
        startAppAd = new StartAppAd(activity);
        adListener = new StartAppAdCallbackListener<>(videoCallback);
        startAppAd.setVideoListener(adListener);
        startAppAd.loadAd(StartAppAd.AdMode.VIDEO, params.getAdPreferences(activity), adListener);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;
        // Before load or after onDestroy, startAppAd is null, so the call reports onAdShowFailed
        // instead of throwing.
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(adListener);
        } else {
            videoCallback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        startAppAd = null;
        adListener = null;
    }
}
