/*
 * Adapts the Appodeal SDK to AdController for one Activity. The constructor registers interstitial
 * and rewarded-video callback objects through the SDK's static setters. Those callbacks read the
 * four Runnable fields when an event arrives, so a listener set later through a setter still takes
 * effect. initialize passes the two ad types to the SDK, and the show and isLoaded methods
 * delegate straight to the SDK's static calls.
 */
package com.ralrotix.ads;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;

public final class AppodealAds implements AdController {
    /**
     * Passed to the SDK on initialize and on every show call.
     */
    private Activity activity;

    /**
     * Read by the callbacks when an event arrives; a null field means that event is ignored.
     */
    Runnable interstitialShownListener;
    Runnable interstitialFailedListener;

    Runnable rewardedClosedListener;
    Runnable rewardedFinishedListener;

    public AppodealAds(Activity activity) {
        this.activity = activity;

        // Only load failure and shown are forwarded; the other interstitial events are received
        // and dropped.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
            }

            @Override
            public void onInterstitialFailedToLoad() {
                // Fires on load failure only; a failed show goes to onInterstitialShowFailed,
                // which does nothing.
                if(interstitialFailedListener != null) interstitialFailedListener.run();
            }

            @Override
            public void onInterstitialShown() {
                if(interstitialShownListener != null) interstitialShownListener.run();
            }

            @Override
            public void onInterstitialShowFailed() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {

            }

            @Override
            public void onInterstitialExpired() {

            }
        });

        // Of the rewarded events, only finished and closed reach a listener.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {

            }

            @Override
            public void onRewardedVideoShown() {

            }

            @Override
            public void onRewardedVideoShowFailed() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }

            @Override
            public void onRewardedVideoFinished(double amount, String currency) {
                // amount and currency are dropped, so the listener only learns that the video
                // finished.
                if(rewardedFinishedListener != null) rewardedFinishedListener.run();
            }


            @Override
            public void onRewardedVideoClosed(boolean finished) {
                // Runs on every close whether finished is true or false, so this listener cannot
                // tell a skipped video from a completed one.
                if(rewardedClosedListener != null) rewardedClosedListener.run();
            }

            @Override
            public void onRewardedVideoExpired() {

            }
        });
    }

    /**
     * Both ad types are requested in one call by OR-ing their flags.
     */
    public void initialize() {
        // App Key
        Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
    }

    /**
     * Returns the SDK's answer for this show attempt; the shown and failed listeners report later
     * events.
     */
    public boolean showInterstitial() {
        return Appodeal.show(activity, Appodeal.INTERSTITIAL);
    }

    public boolean showRewardedVideo() {
        return Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
    }


    /**
     * Asks the SDK for load state without starting a show.
     */
    public boolean isInterstitialLoaded() {
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
    }

    public boolean isRewardedVideoLoaded() {
        return Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
    }

    /**
     * Each setter replaces the earlier listener, and passing null turns that event off.
     */
    @Override
    public void setOnInterstitialShown(Runnable interstitialShownListener) {
        this.interstitialShownListener = interstitialShownListener;
    }

    @Override
    public void setOnInterstitialFailed(Runnable interstitialFailedListener) {
        this.interstitialFailedListener = interstitialFailedListener;
    }

    @Override
    public void setOnRewardedClosed(Runnable rewardedClosedListener) {
        this.rewardedClosedListener = rewardedClosedListener;
    }

    @Override
    public void setOnRewardedFinished(Runnable rewardedFinishedListener) {
        this.rewardedFinishedListener = rewardedFinishedListener;
    }
}
