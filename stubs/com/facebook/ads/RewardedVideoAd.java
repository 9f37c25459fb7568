// Plain stand-in for Facebook Audience Network's rewarded video: show logs the impression, completes and closes.
package com.facebook.ads;

import android.content.Context;

public final class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        loaded = false;
        // All three calls run at once, before show returns; Audience Network reports completion
        // only when the video ends.
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
