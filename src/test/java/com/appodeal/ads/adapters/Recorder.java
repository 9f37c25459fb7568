/*
 * Implements every unified callback interface and UnifiedBannerParams, so one object can be handed
 * to any adapter as both the source of banner sizing and the receiver of events. Each callback
 * appends a short word, and toString returns the space-separated sequence the tests compare. The
 * test's banner helper sets smart and leaderboard, and the maximum size is fixed at 728 by 90.
 */
package com.appodeal.ads.adapters;

import android.content.Context;
import android.view.View;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedVideoCallback;

/** Plays the SDK's callback and banner params: records each event as a word. */
public final class Recorder implements UnifiedBannerCallback, UnifiedMrecCallback, UnifiedInterstitialCallback,
        UnifiedRewardedCallback, UnifiedVideoCallback, UnifiedBannerParams {
    private final StringBuilder events = new StringBuilder();
    boolean smart, leaderboard;

    private void add(String event) {
        // The first event gets no leading space, so loaded followed by shown gives "loaded shown".
        events.append(events.length() == 0 ? "" : " ").append(event);
    }

    @Override public String toString() { return events.toString(); }
    @Override public void onAdLoaded(View view, int width, int height) { add("loaded " + width + "x" + height); }
    @Override public void onAdLoaded(View view) { add("loaded view"); }
    @Override public void onAdLoaded() { add("loaded"); }
    @Override public void onAdLoadFailed(LoadingError error) { add("failed " + error); }
    @Override public void onAdClicked() { add("clicked"); }
    /**
     * Records nothing, so error messages never affect the compared string.
     */
    @Override public void printError(String message, Object code) { }
    @Override public void onAdShown() { add("shown"); }
    @Override public void onAdClosed() { add("closed"); }
    @Override public void onAdShowFailed() { add("showFailed"); }
    @Override public void onAdFinished() { add("finished"); }
    @Override public boolean useSmartBanners(Context context) { return smart; }
    @Override public boolean needLeaderBoard(Context context) { return leaderboard; }
    @Override public int getMaxWidth(Context context) { return 728; }
    @Override public int getMaxHeight(Context context) { return 90; }
}
