// Plain stand-in for the Appodeal SDK's full-screen adapter base class.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedFullscreenAd<C extends UnifiedFullscreenAdCallback, P> extends UnifiedAd<C, P> {
    public abstract void show(Activity activity, C callback);
}
