// Plain stand-in for Yandex Mobile Ads' (2.x) interstitial: loads as AdView does; a show is shown and dismissed.
package com.yandex.mobile.ads;

import android.content.Context;
import android.text.TextUtils;

public final class InterstitialAd {
    private String blockId;
    private InterstitialEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    /**
     * Decides at once from the block id alone, whereas Yandex fetches over the network and calls
     * back later.
     */
    public void loadAd(AdRequest request) {
        loaded = !TextUtils.isEmpty(blockId);
        if (loaded) {
            listener.onInterstitialLoaded();
        } else {
            listener.onInterstitialFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, "Block id is empty"));
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialShown();
        listener.onInterstitialDismissed();
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
