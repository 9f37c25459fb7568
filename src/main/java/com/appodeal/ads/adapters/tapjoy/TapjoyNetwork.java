/*
 * Holds the Tapjoy placement name and prepares each placement before use.
 */
package com.appodeal.ads.adapters.tapjoy;

import com.tapjoy.TJPlacement;

public final class TapjoyNetwork {

    public static final class TapjoyAdParams {
        public String placementName;

        /**
         * Tags the given placement with the mediation name "appodeal" and changes nothing else on
         * it.
         */
        public void setupPlacement(TJPlacement placement) {
            placement.setMediationName("appodeal");
        }
    }
}
