/*
 * Video Unity Ads listener. The base class filters events by placement and calls onFinished only
 * for a completed play, which this class turns into onAdFinished on the video callback.
 */
package com.appodeal.ads.adapters.unityads.video;

import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.unified.UnifiedVideoCallback;

final class UnityAdsVideoListener extends UnityadsNetwork.PlacementListener<UnifiedVideoCallback> {
    UnityAdsVideoListener(String placementId, UnifiedVideoCallback callback) {
        super(placementId, callback);
    }

    @Override
    protected void onFinished() {
        callback.onAdFinished();
    }
}
