/*
 * Contract for keeping a JSON object per context: read it, save it, test whether it is empty, and
 * clear it.
 */
package com.appodeal.ads.utils.storage;

import android.content.Context;

import org.json.JSONObject;

public interface Storage {
    JSONObject getPreferences(Context context);

    void saveData(Context context, JSONObject data);

    boolean isEmpty(Context context);

    void clearStored(Context context);
}
