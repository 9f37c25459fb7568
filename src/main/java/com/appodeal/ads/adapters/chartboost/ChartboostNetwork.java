/*
 * Turns Chartboost's global delegate events into calls on callbacks that the adapters assign to
 * its public fields. getInstance creates one instance lazily and registers it as the delegate.
 * Adapters must store their callback in the matching field before loading or showing, because an
 * event that arrives while its field is null is dropped.
 */
package com.appodeal.ads.adapters.chartboost;

import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

/**
 * The one Chartboost delegate. It routes events by location to the callback slots the adapters
 * fill: "Interstitial", "Video" and "RewardedVideo".
 */
public final class ChartboostNetwork extends ChartboostDelegate {
    /**
     * Created and registered as the delegate on the first getInstance call only.
     */
    private static ChartboostNetwork instance;

    public UnifiedInterstitialCallback interstitialCallback;
    public UnifiedRewardedCallback rewardedCallback;
    public UnifiedVideoCallback videoCallback;

    /**
     * synchronized so that two threads calling at once cannot create and register two delegates.
     */
    public static synchronized ChartboostNetwork getInstance() {
        if (instance == null) {
            instance = new ChartboostNetwork();
            Chartboost.setDelegate(instance);
        }
        return instance;
    }

    @Override
    public void didCacheInterstitial(String location) {
        // Every location other than "Video", including "Interstitial" and unknown ones, goes to
        // the interstitial callback.
        if ("Video".equals(location)) {
            if (videoCallback != null) videoCallback.onAdLoaded();
        } else if (interstitialCallback != null) {
            interstitialCallback.onAdLoaded();
        }
    }

    @Override
    public void didDisplayInterstitial(String location) {
        if ("Video".equals(location)) {
            if (videoCallback != null) videoCallback.onAdShown();
        } else if (interstitialCallback != null) {
            interstitialCallback.onAdShown();
        }
    }

    @Override
    public void didDismissInterstitial(String location) {
        if ("Video".equals(location)) {
            // finished is always sent before closed, and only when a video callback is set.
            if (videoCallback != null) {
                // A video played to its end counts as finished.
                videoCallback.onAdFinished();
                videoCallback.onAdClosed();
            }
        } else if (interstitialCallback != null) {
            interstitialCallback.onAdClosed();
        }
    }

    /**
     * Rewarded events ignore the location: every rewarded location reports to the single
     * rewardedCallback.
     */
    @Override
    public void didCacheRewardedVideo(String location) {
        if (rewardedCallback != null) rewardedCallback.onAdLoaded();
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        if (rewardedCallback != null) rewardedCallback.onAdShown();
    }

    /**
     * The reward amount is not passed on; completion only reports finished.
     */
    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        if (rewardedCallback != null) rewardedCallback.onAdFinished();
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        if (rewardedCallback != null) rewardedCallback.onAdClosed();
    }
}
