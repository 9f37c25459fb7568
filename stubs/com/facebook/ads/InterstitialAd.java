// Plain stand-in for Facebook Audience Network's interstitial: show displays, logs the impression and dismisses.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        loaded = false;
        // All three listener calls run at once, in order, before show returns; Audience Network
        // calls them as the ad is really seen and closed.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
