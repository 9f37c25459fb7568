// Plain stand-in for the Appodeal SDK's adapter base class.
package com.appodeal.ads.unified;

import android.app.Activity;

import com.appodeal.ads.LoadingError;

public abstract class UnifiedAd<C extends UnifiedAdCallback, P> {
    public abstract void load(Activity activity, UnifiedAdParams adParams, P params, C callback) throws Exception;

    public abstract void onDestroy();

    public void onImpression() {
    }

    public void onError(LoadingError error) {
    }
}
