// Plain stand-in for Tapjoy's (12.x) static entry point.
package com.tapjoy;

import android.app.Activity;

public final class Tapjoy {
    public static TJPlacement getLimitedPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /**
     * Ignored here; Tapjoy keeps this activity for showing content.
     */
    public static void setActivity(Activity showActivity) {
    }
}
