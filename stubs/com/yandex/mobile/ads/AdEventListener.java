// Plain stand-in for Yandex Mobile Ads' (2.x) banner event listener.
package com.yandex.mobile.ads;

public abstract class AdEventListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(AdRequestError error);
}
