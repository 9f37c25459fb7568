// Plain stand-in for the Appodeal SDK's rewarded adapter base class.
package com.appodeal.ads.unified;

public abstract class UnifiedRewarded<P> extends UnifiedFullscreenAd<UnifiedRewardedCallback, P> {
}
