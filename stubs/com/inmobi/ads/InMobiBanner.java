// Plain stand-in for InMobi's banner (a ViewGroup): a load with a placement id adds a blank creative view at once, without one it fails as an invalid request; destroy drops the creative and the listener.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public final class InMobiBanner extends FrameLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    /**
     * Answers at once with a blank view, whereas InMobi fetches a creative over the network;
     * auto-refresh and extras are ignored.
     */
    public void load() {
        if (placementId <= 0) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id"));
            return;
        }
        removeAllViews();
        addView(new View(getContext()));
        listener.onAdLoadSucceeded(this);
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
