/*
 * Keeps named ad placements in two static maps sorted by name and resolves a name through a chain
 * of fallbacks that ends in a default created on demand. Local placements are checked before
 * remote ones, and remote ones come from server JSON. Listeners hold a name and a current
 * placement, and updateListeners re-resolves the ones still on a default. It also trims stored
 * frequency-cap timestamps.
 */
package com.appodeal.ads.placement;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.AdType;
import com.appodeal.ads.PrefsProvider;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacementManager {

    /**
     * Entries here win over remotePlacements in getPlacement, and nothing in this class writes to
     * this map.
     */
    public static final Map<String, Placement> localPlacements = new TreeMap<>();
    public static final Map<String, Placement> remotePlacements = new TreeMap<>();
    /**
     * Listeners are never removed here. The starting capacity is one slot per AdType value.
     */
    private static ArrayList<PlacementListener> listeners = new ArrayList<>(AdType.values().length);
    /**
     * Set only by the last fallback of getPlacement, so isDefault matches null or this placement
     * (via Placement.equals).
     */
    private static Placement defaultPlacement = null;

    public static void updatePlacements(JSONArray placements) throws JSONException {
        if (placements == null) {
            return;
        }
        // A missing id, name or settings throws JSONException and leaves earlier entries applied.
        // A known name keeps its object and id and only gets new settings, so holders of that
        // object see them.
        for (int i = 0; i < placements.length(); i++) {
            JSONObject placementJson = placements.getJSONObject(i);
            int id = placementJson.getInt("id");
            String name = placementJson.getString("name");
            JSONObject settings = placementJson.getJSONObject("settings");
            Placement placement = remotePlacements.get(name);
            if (placement == null) {
                placement = new Placement(id, name, settings);
            } else {
                placement.settings = settings;
            }
            remotePlacements.put(name, placement);
        }
    }

    public static void addListener(PlacementListener placementListener) {
        listeners.add(placementListener);
    }

    /**
     * Checks that remote placements were loaded and are not disabled by InAppStats
     */
    public static boolean isReady() {
        return !remotePlacements.isEmpty() && !InAppStats.isDisabled();
    }

    public static boolean isDefault(Placement placement) {
        return placement == null || placement.equals(defaultPlacement);
    }

    public static Placement getPlacement(String name) {
        if (localPlacements.containsKey(name)) {
            return localPlacements.get(name);
        } else if (remotePlacements.containsKey(name)) {
            return remotePlacements.get(name);
        } else {
            if (!"default".equals(name)) {
                Log.log("Placement", "Get", String
                        .format("'%s' not found, using default placement", name));
            }
            // The fallback follows the same order as the lookup above: a local "default", then a
            // remote one, then a placement with id -1 and empty settings, built once and reused.
            if (localPlacements.containsKey("default")) {
                return localPlacements.get("default");
            } else if (remotePlacements.containsKey("default")) {
                return remotePlacements.get("default");
            } else {
                if (defaultPlacement == null) {
                    defaultPlacement = new Placement(-1, "default", new JSONObject());
                }
                return defaultPlacement;
            }
        }
    }

    public static Placement getDefaultPlacement() {
        return getPlacement("default");

    }

    public static void updateListeners() {
        for (PlacementListener listener : listeners) {
            String name = listener.getPlacementName();
            // Only named listeners whose placement is null or the default are re-resolved, so a
            // placement already chosen is never replaced. Call this after updatePlacements.
            if (name != null && isDefault(listener.getPlacement())) {
                Placement newPlacement = PlacementManager
                        .getPlacement(name);
                listener.setPlacement(newPlacement);
            }
        }
    }

    /**
     * Drops stored timestamps (in minutes) older than 30 days
     */
    public static void trimFrequencyCaps(Context context) {
        SharedPreferences prefs = PrefsProvider
                .getInstance(context, "placements_freq").preferences;
        // The cutoff is the current minute minus 43200 minutes (720 hours). A timestamp equal to
        // the cutoff is dropped, since only larger values are kept.
        long oldTime = (System.currentTimeMillis() / 1000 / 60) - 720 * 60;

        Set<String> keys = prefs.getAll().keySet();
        for (String key : keys) {
            try {
                JSONArray array = new JSONArray(prefs.getString(key, ""));
                JSONArray newArray = new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    long time = array.getLong(i);
                    if (time > oldTime) {
                        newArray.put(time);
                    }
                }
                prefs.edit().putString(key, newArray.toString()).apply();
            } catch (Exception e) {
                Log.log(e);
            }
        }
    }

    public interface PlacementListener {
        String getPlacementName();

        Placement getPlacement();

        void setPlacement(Placement newPlacement);
    }
}
