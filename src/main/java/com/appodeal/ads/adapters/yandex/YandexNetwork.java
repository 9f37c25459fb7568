package com.appodeal.ads.adapters.yandex;

import com.appodeal.ads.LoadingError;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import org.json.JSONObject;

public final class YandexNetwork {

    public static final class AdRequestParams {
        public String blockId;
        public AdRequest adRequest;
        public JSONObject jsonData;
    }

    /**
     * An invalid request means a bad block id; any other failure is no fill.
     */
    static LoadingError toLoadError(AdRequestError error) {
        return error != null && error.getCode() == AdRequestError.INVALID_REQUEST
                ? LoadingError.IncorrectAdunit : LoadingError.NoFill;
    }
}
