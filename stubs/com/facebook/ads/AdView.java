// Plain stand-in for Facebook Audience Network's banner view: a load with a placement id succeeds at once, without one it reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // The size argument is ignored.
        this.placementId = placementId;
    }

    public Config buildLoadAdConfig() {
        return new Config();
    }

    public void loadAd(Config config) {
        listener = config.listener;
        // Here the listener runs before loadAd returns; Audience Network calls it later, after a
        // network request.
        if (TextUtils.isEmpty(placementId)) {
            listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        } else {
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public static final class Config {
        private AdListener listener;

        public Config withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Config build() {
            return this;
        }
    }
}
