/*
 * Adapts a StartApp rewarded video to the unified rewarded contract. load creates a StartAppAd for
 * the activity, wraps the rewarded callback in one listener, and requests a REWARDED_VIDEO ad with
 * preferences built from the network params. show presents that ad only once it reports ready.
 * Both fields are set by load and cleared by onDestroy, so show works only after a load that got
 * past the API level check.
 */
package com.appodeal.ads.adapters.startapp.rewarded;

import android.app.Activity;
import android.os.Build;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.startapp.StartAppAdCallbackListener;
import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.startapp.sdk.adsbase.StartAppAd;

public final class StartAppRewardedAd extends UnifiedRewarded {

    StartAppAd startAppAd;
    StartAppAdCallbackListener<UnifiedRewardedCallback> adListener;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback callback) throws Exception {
        StartAppNetwork.StartAppAdParams params = (StartAppNetwork.StartAppAdParams) networkParams;
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;

        // Rewarded video is not supported below API level 16
        if (Build.VERSION.SDK_INT < 16) {
            // Returning here leaves startAppAd null, so a later show goes straight to
            // onAdShowFailed.
            rewardedCallback.onAdLoadFailed(LoadingError.AdTypeNotSupportedInAdapter);
            return;
        }

        startAppAd = new StartAppAd(activity);
        adListener = new StartAppAdCallbackListener<>(rewardedCallback);
        // Registering the same listener as the video listener and as the loadAd listener sends
        // load, playback and reward events to one rewarded callback.
        startAppAd.setVideoListener(adListener);
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, params.getAdPreferences(activity), adListener);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;
        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(adListener);
        } else {
            rewardedCallback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        startAppAd = null;
        adListener = null;
    }
}
