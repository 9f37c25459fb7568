// Plain stand-in for the Appodeal SDK's video adapter base class.
package com.appodeal.ads.unified;

public abstract class UnifiedVideo<P> extends UnifiedFullscreenAd<UnifiedVideoCallback, P> {
}
