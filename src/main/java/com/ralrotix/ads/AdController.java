/*
 * Declares the ad operations the game relies on: one-time setup, Runnable hooks for interstitial
 * and rewarded-video events, showing each ad kind, and asking whether it is loaded.
 */
package com.ralrotix.ads;

public interface AdController {

    void initialize();

    void setOnRewardedFinished(Runnable rewardedFinishedListener);
    void setOnRewardedClosed(Runnable rewardedClosedListener);
    void setOnInterstitialShown(Runnable interstitialShownListener);
    void setOnInterstitialFailed(Runnable interstitialFailedListener);

    boolean showInterstitial();
    boolean showRewardedVideo();

    boolean isInterstitialLoaded();
    boolean isRewardedVideoLoaded();
}
