// Plain stand-in for Facebook Audience Network's full-screen ads (interstitial, rewarded video): loads as AdView does; each kind shows its own way.
package com.facebook.ads;

import android.text.TextUtils;

public abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    boolean loaded;
    private boolean destroyed;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public Config buildLoadAdConfig() {
        return new Config();
    }

    public void loadAd(Config config) {
        listener = config.listener;
        loaded = !TextUtils.isEmpty(placementId);
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Only destroy sets this; Audience Network also reports an ad as invalidated once it
        // expires.
        return destroyed;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public final class Config {
        private L listener;

        public Config withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public Config build() {
            return this;
        }
    }
}
