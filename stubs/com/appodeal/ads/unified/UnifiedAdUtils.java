// Plain stand-in for the Appodeal SDK's screen helpers.
package com.appodeal.ads.unified;

import android.content.Context;
import android.util.DisplayMetrics;

public final class UnifiedAdUtils {
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenHeightInDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
