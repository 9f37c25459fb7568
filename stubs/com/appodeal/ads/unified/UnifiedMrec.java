// Plain stand-in for the Appodeal SDK's MREC adapter base class.
package com.appodeal.ads.unified;

public abstract class UnifiedMrec<P> extends UnifiedAd<UnifiedMrecCallback, P> {
}
