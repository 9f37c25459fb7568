/*
 * Loads and shows Chartboost rewarded videos at the location "RewardedVideo", relying only on the
 * SDK's cache. load stores its callback both privately and on the shared ChartboostNetwork
 * instance. show rechecks the cache before showing. onDestroy removes the shared callback only if
 * no other instance has replaced it since.
 */
package com.appodeal.ads.adapters.chartboost.rewarded;

import android.app.Activity;

import com.appodeal.ads.adapters.chartboost.ChartboostNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.chartboost.sdk.Chartboost;

public final class ChartboostRewarded extends UnifiedRewarded {

    private UnifiedRewardedCallback rewardedCallback;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        UnifiedRewardedCallback callback = (UnifiedRewardedCallback) adCallback;
        // Kept so onDestroy can compare it with the shared field by reference.
        rewardedCallback = callback;
        ChartboostNetwork.getInstance().rewardedCallback = callback;
        // When a video is already cached, the load succeeds immediately. Otherwise caching begins
        // and no result is reported from here.
        if (Chartboost.hasRewardedVideo("RewardedVideo")) {
            callback.onAdLoaded();
        } else {
            Chartboost.cacheRewardedVideo("RewardedVideo");
        }
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback adCallback) {
        UnifiedRewardedCallback callback = (UnifiedRewardedCallback) adCallback;
        // A cache miss at show time becomes onAdShowFailed.
        if (Chartboost.hasRewardedVideo("RewardedVideo")) {
            Chartboost.showRewardedVideo("RewardedVideo");
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (ChartboostNetwork.getInstance().rewardedCallback == rewardedCallback) {
            ChartboostNetwork.getInstance().rewardedCallback = null;
        }
    }
}
