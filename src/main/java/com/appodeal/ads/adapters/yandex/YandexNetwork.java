/*
 * Holds the inputs of a Yandex load and converts Yandex request errors into Appodeal load
 * failures.
 */
package com.appodeal.ads.adapters.yandex;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import org.json.JSONObject;

public final class YandexNetwork {

    /**
     * Public holder for the block id, a prepared AdRequest and extra JSON; nothing here validates
     * them.
     */
    public static final class AdRequestParams {
        public String blockId;
        public AdRequest adRequest;
        public JSONObject jsonData;
    }

    /**
     * Reports a failed load: an invalid request means a bad block id; any other failure is no fill.
     */
    static void reportLoadFailed(UnifiedAdCallback callback, AdRequestError error) {
        // A null error prints nothing and falls through to NoFill below; a non-null error is
        // printed with its description and numeric code before the mapping.
        if (error != null) {
            callback.printError(error.getDescription(), error.getCode());
        }
        callback.onAdLoadFailed(error != null && error.getCode() == AdRequestError.INVALID_REQUEST
                ? LoadingError.IncorrectAdunit : LoadingError.NoFill);
    }
}
