// Plain stand-in for the Appodeal SDK's MREC callback.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedMrecCallback extends UnifiedAdCallback {
    void onAdLoaded(View view);
}
