// Plain stand-in for the Appodeal SDK's app lifecycle tracker interface.
package com.appodeal.ads;

import android.content.Context;

import org.json.JSONObject;

public interface EventTracker {
    void onLaunch(Context context, JSONObject config, RestrictedData restrictedData);

    void onActive(Context context, RestrictedData restrictedData);

    void onInactive(Context context, RestrictedData restrictedData);
}
