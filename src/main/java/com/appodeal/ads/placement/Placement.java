/*
 * Pairs a placement's fixed numeric id with its settings object, which code in the package may
 * replace.
 */
package com.appodeal.ads.placement;

import org.json.JSONObject;

public final class Placement {
    final int id;
    JSONObject settings;

    Placement(int id, String name, JSONObject settings) {
        this.id = id;
        this.settings = settings;
    }
}
