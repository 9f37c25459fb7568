/*
 * Rewarded Unity Ads listener. The base class filters events by placement and calls onFinished
 * only for a completed play, which this class turns into onAdFinished on the rewarded callback.
 */
package com.appodeal.ads.adapters.unityads.rewarded;

import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.unified.UnifiedRewardedCallback;

final class UnityAdsRewardedListener extends UnityadsNetwork.PlacementListener<UnifiedRewardedCallback> {
    UnityAdsRewardedListener(String placementId, UnifiedRewardedCallback callback) {
        super(placementId, callback);
    }

    @Override
    protected void onFinished() {
        callback.onAdFinished();
    }
}
