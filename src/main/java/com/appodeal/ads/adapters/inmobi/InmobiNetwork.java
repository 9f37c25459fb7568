/*
 * Carries InMobi request settings: a numeric placement id per instance and one static extras map
 * that every instance sees.
 */
package com.appodeal.ads.adapters.inmobi;

import java.util.HashMap;
import java.util.Map;

public final class InmobiNetwork {

    public static final class InmobiParams {
        /**
         * Request extras shared by every InMobi request.
         */
        public static Map<String, String> extras = new HashMap<>();
        public long placementId;
    }
}
