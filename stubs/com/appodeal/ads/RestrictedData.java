// Plain stand-in for the Appodeal SDK's consent-restricted user data.
package com.appodeal.ads;

import android.content.Context;

public interface RestrictedData {
    boolean isLimitAdTrackingEnabled();

    String getIfa();

    String getHttpAgent(Context context);
}
