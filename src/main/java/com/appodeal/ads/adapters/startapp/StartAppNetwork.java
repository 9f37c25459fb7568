/*
 * Supplies StartApp ad preferences to the adapters.
 */
package com.appodeal.ads.adapters.startapp;

import android.content.Context;

import com.startapp.sdk.adsbase.model.AdPreferences;

public final class StartAppNetwork {

    public static final class StartAppAdParams {
        /**
         * Returns a new default AdPreferences on every call; the context is not used.
         */
        public AdPreferences getAdPreferences(Context context) {
            return new AdPreferences();
        }
    }
}
