// Plain stand-in for Yandex Mobile Ads' (2.x) banner view: a load with a block id succeeds at once, without one it fails as an invalid request.
package com.yandex.mobile.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class AdView extends View {
    private String blockId;
    private AdSize adSize;
    private AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setAutoRefreshEnabled(boolean enabled) {
    }

    /**
     * Calls back at once with nothing sent; Yandex fetches over the network, and here the request
     * and auto-refresh are ignored.
     */
    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(blockId)) {
            listener.onAdFailedToLoad(new AdRequestError(AdRequestError.INVALID_REQUEST, "Block id is empty"));
        } else {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        listener = null;
    }
}
