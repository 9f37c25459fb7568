// Plain stand-in for the Appodeal SDK's named SharedPreferences holder.
package com.appodeal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsProvider {
    public final SharedPreferences preferences;

    private PrefsProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsProvider getInstance(Context context, String name) {
        return new PrefsProvider(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
