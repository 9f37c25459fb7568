// Plain stand-in for the Appodeal SDK's banner request parameters.
package com.appodeal.ads.unified;

import android.content.Context;

public interface UnifiedBannerParams extends UnifiedAdParams {
    boolean useSmartBanners(Context context);

    boolean needLeaderBoard(Context context);

    int getMaxWidth(Context context);

    int getMaxHeight(Context context);
}
