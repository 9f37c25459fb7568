// Plain stand-in for the Appodeal SDK's interstitial callback.
package com.appodeal.ads.unified;

public interface UnifiedInterstitialCallback extends UnifiedFullscreenAdCallback {
}
