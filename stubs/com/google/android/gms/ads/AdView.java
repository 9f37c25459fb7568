// Plain stand-in for Google Mobile Ads' banner view: a load with an ad unit id succeeds at once, without one it fails as an invalid request.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, needs one set, and never checks the ad size; Google
     * Mobile Ads loads in the background and throws if size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        } else {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        listener = null;
    }
}
