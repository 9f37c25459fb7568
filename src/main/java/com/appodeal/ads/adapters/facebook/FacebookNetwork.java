/*
 * Holds the Audience Network placement id that an adapter loads with, and converts an Audience
 * Network AdError into a LoadingError.
 */
package com.appodeal.ads.adapters.facebook;

import com.appodeal.ads.LoadingError;
import com.facebook.ads.AdError;

public final class FacebookNetwork {

    /**
     * placementId is a public field with no default, so an unset config leaves it null.
     */
    public static final class FacebookNetworkConfig {
        public String placementId;
    }

    /**
     * Audience Network codes: 1000 network error, 1001 no fill; anything else, or no error object,
     * is an internal error.
     */
    public static LoadingError toLoadError(AdError adError) {
        // Checked first so that getErrorCode is never called on a null error.
        if (adError == null) {
            return LoadingError.InternalError;
        }
        switch (adError.getErrorCode()) {
            case AdError.NETWORK_ERROR_CODE:
                return LoadingError.ConnectionError;
            case AdError.NO_FILL_ERROR_CODE:
                return LoadingError.NoFill;
            default:
                return LoadingError.InternalError;
        }
    }
}
