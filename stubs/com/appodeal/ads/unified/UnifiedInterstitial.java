// Plain stand-in for the Appodeal SDK's interstitial adapter base class.
package com.appodeal.ads.unified;

public abstract class UnifiedInterstitial<P> extends UnifiedFullscreenAd<UnifiedInterstitialCallback, P> {
}
