/*
 * Keeps the in-app purchase amount in a static field and writes it to preferences only when save
 * is called.
 */
package com.appodeal.ads.placement;

import android.content.Context;

import com.appodeal.ads.PrefsProvider;

/**
 * The user's in-app purchase amount, kept in preferences.
 */
final class InAppStats {
    /**
     * Starts at 0 and is not read back from preferences here; setInAppAmount alone does not
     * persist it.
     */
    private static float inAppAmount;

    static void setInAppAmount(float amount) {
        inAppAmount = amount;
    }

    static void save(Context context) {
        // Stored as a float under "inapp_amount" in the "inapp" preferences.
        PrefsProvider.getInstance(context, "inapp").preferences.edit().putFloat("inapp_amount", inAppAmount).apply();
    }

    /**
     * Nothing here disables placements.
     */
    static boolean isDisabled() {
        return false;
    }
}
