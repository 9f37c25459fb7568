// Plain stand-in for Chartboost's (8.x) static location API: caching succeeds at once; a show plays the cached ad and uses it up.
package com.chartboost.sdk;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void cacheInterstitial(String location) {
        interstitials.add(location);
        // The delegate is called before this returns; the real SDK loads over the network and
        // reports later.
        delegate.didCacheInterstitial(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        rewardedVideos.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) {
            delegate.didDisplayRewardedVideo(location);
            // The reward is always 1; the real SDK passes the amount configured for the location.
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didDismissRewardedVideo(location);
        }
    }
}
