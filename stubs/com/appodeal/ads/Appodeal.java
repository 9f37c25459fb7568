// Plain stand-in for the Appodeal SDK's static entry point: caches the asked types at once and plays a shown ad through the callbacks.
package com.appodeal.ads;

import android.app.Activity;

public final class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int REWARDED_VIDEO = 2;
    private static int loaded;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        loaded |= adTypes;
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialLoaded(false);
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoLoaded(false);
        }
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        return (loaded & adType) == adType;
    }

    /** Shows a cached ad: shown, then (rewarded: finished) closed; the ad stays cached. */
    public static boolean show(Activity activity, int adType) {
        if (!isLoaded(adType)) {
            return false;
        }
        // Callbacks run at once inside show, unlike the Appodeal SDK, where they arrive later
        // while the ad plays and is closed.
        if (adType == INTERSTITIAL && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        } else if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        }
        return true;
    }
}
