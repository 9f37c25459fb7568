// Plain stand-in for the Appodeal SDK's response parser (its handler interface).
package com.appodeal.ads;

import org.json.JSONObject;

public final class ResponseParser {
    public interface ResponseHandler {
        void onResponse(JSONObject response, AdEvent adEvent);

        void onFail(AdEvent adEvent);
    }
}
