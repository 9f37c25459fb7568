/*
 * Connects a Unity Ads non-rewarded video placement to the unified video contract in the same way
 * as the Unity Ads rewarded adapter. load stores the params and registers a listener keyed by this
 * adapter with the placement id and the video callback. show plays the placement when UnityAds
 * reports it ready, recording a show first; otherwise it records a failure and signals
 * onAdShowFailed. onDestroy unregisters the listener.
 */
package com.appodeal.ads.adapters.unityads.video;

import android.app.Activity;

import com.appodeal.ads.adapters.unityads.UnityAdsZoneProvider;
import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.unity3d.ads.UnityAds;

public final class UnityAdsVideo extends UnifiedVideo implements UnityAdsZoneProvider {

    private UnityadsNetwork.UnityAdsParams adParams;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback callback) throws Exception {
        UnityadsNetwork.UnityAdsParams params = (UnityadsNetwork.UnityAdsParams) networkParams;
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;

        this.adParams = params;
        UnityadsNetwork.addListener(this, new UnityAdsVideoListener(params.placementId, videoCallback));
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;
        if (adParams != null && UnityAds.isReady(adParams.placementId)) {
            // The show is reported before UnityAds.show is called, so it is recorded even if
            // playback later fails.
            UnityadsNetwork.reportShow(activity);
            UnityAds.show(activity, adParams.placementId);
        } else {
            UnityadsNetwork.reportFailure(activity, 1);
            videoCallback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        UnityadsNetwork.removeListener(this);
    }

    @Override
    public String getZoneId() {
        // Zone id for this adapter; the rewarded adapter returns a different one.
        return "defaultVideoAndPictureZone";
    }
}
