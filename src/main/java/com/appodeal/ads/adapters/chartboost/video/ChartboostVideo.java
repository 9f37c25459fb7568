/*
 * Handles the video ad type through Chartboost's interstitial calls at the separate location
 * "Video". This keeps its cache state apart from the "Interstitial" location. load registers its
 * callback on the shared ChartboostNetwork instance and either reports an ad already cached or
 * starts caching. show rechecks the cache. onDestroy clears the shared callback only if it is
 * still this instance's.
 */
package com.appodeal.ads.adapters.chartboost.video;

import android.app.Activity;

import com.appodeal.ads.adapters.chartboost.ChartboostNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.chartboost.sdk.Chartboost;

public final class ChartboostVideo extends UnifiedVideo {

    private UnifiedVideoCallback videoCallback;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        UnifiedVideoCallback callback = (UnifiedVideoCallback) adCallback;
        // Saved for the reference comparison in onDestroy.
        videoCallback = callback;
        ChartboostNetwork.getInstance().videoCallback = callback;
        if (Chartboost.hasInterstitial("Video")) {
            callback.onAdLoaded();
        } else {
            Chartboost.cacheInterstitial("Video");
        }
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback adCallback) {
        UnifiedVideoCallback callback = (UnifiedVideoCallback) adCallback;
        // Without a cached "Video" ad, the show is reported as failed instead of calling the SDK.
        if (Chartboost.hasInterstitial("Video")) {
            Chartboost.showInterstitial("Video");
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (ChartboostNetwork.getInstance().videoCallback == videoCallback) {
            ChartboostNetwork.getInstance().videoCallback = null;
        }
    }
}
