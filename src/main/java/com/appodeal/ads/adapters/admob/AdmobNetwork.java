/*
 * Maps AdMob load error codes to LoadingError values and holds the ad unit id and AdRequest that
 * an AdMob load uses.
 */
package com.appodeal.ads.adapters.admob;

import com.appodeal.ads.LoadingError;
import com.google.android.gms.ads.AdRequest;

public final class AdmobNetwork {

    /**
     * Plain holder with public fields that the caller fills before a load; neither field is
     * checked here.
     */
    public static final class RequestParams {
        public String adUnitId;
        public AdRequest adRequest;
    }

    /**
     * Google codes: 0 internal error, 1 invalid request, 2 network error, 3 no fill.
     */
    public static LoadingError mapErrorCode(int code) {
        // Any code without a case, including 0 and values outside 0 to 3, gives InternalError; for
        // example, 2 gives ConnectionError.
        switch (code) {
            case 1:
                return LoadingError.IncorrectAdunit;
            case 2:
                return LoadingError.ConnectionError;
            case 3:
                return LoadingError.NoFill;
            default:
                return LoadingError.InternalError;
        }
    }
}
