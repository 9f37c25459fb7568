// Plain stand-in for the Appodeal SDK's banner callback.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedBannerCallback extends UnifiedAdCallback {
    void onAdLoaded(View view, int width, int height);
}
