/*
 * Takes a server response and, if it has an in-app amount, stores that amount in InAppStats and
 * saves it. Failed requests are ignored.
 */
package com.appodeal.ads.placement;

import android.content.Context;

import com.appodeal.ads.AdEvent;
import com.appodeal.ads.ResponseParser;

import org.json.JSONObject;

public final class InAppAmountListener implements ResponseParser.ResponseHandler {
    private final Context context;

    public InAppAmountListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFail(AdEvent adEvent) {}

    @Override
    public void onResponse(JSONObject response, AdEvent adEvent) {
        if (response.has("inapp_amount")) {
            // A value that can't be read as a number is stored as 0.
            InAppStats.setInAppAmount((float) response.optDouble("inapp_amount", 0.0d));
            InAppStats.save(context);
        }
    }
}
