/*
 * Covers PlacementManager's static registry of placements. Remote placements arrive as JSON arrays
 * through updatePlacements, while local ones are put straight into localPlacements. Lookups by
 * name go through getPlacement, and registered listeners are handed their placement by
 * updateListeners. The last two tests cover trimming the frequency caps kept in SharedPreferences
 * and InAppAmountListener saving inapp_amount from a response.
 */
package com.appodeal.ads.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlacementTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        // Both maps are static and shared by every test, so without clearing them a placement from
        // an earlier test would change isReady and every lookup.
        PlacementManager.localPlacements.clear();
        PlacementManager.remotePlacements.clear();
    }

    static JSONArray placements(String json) throws Exception {
        return new JSONArray(json);
    }

    @Test
    public void placementsLoadResolveAndReachListeners() throws Throwable {
        assertFalse(PlacementManager.isReady());
        PlacementManager.updatePlacements(placements("[{id:1,name:'main',settings:{cap:3}}]"));
        assertTrue(PlacementManager.isReady());
        assertEquals(3, PlacementManager.getPlacement("main").settings.getInt("cap"));
        // The one-slot array lets the anonymous listener keep the placement it is given, so the
        // test can read it afterwards.
        Placement[] held = {null};
        PlacementManager.addListener(new PlacementManager.PlacementListener() {
            public String getPlacementName() { return "main"; }
            public Placement getPlacement() { return held[0]; }
            public void setPlacement(Placement placement) { held[0] = placement; }
        });
        PlacementManager.updateListeners();
        assertSame(PlacementManager.getPlacement("main"), held[0]);
    }

    @Test
    public void lookupOrderAndUpdateRules() throws Throwable {
        Placement builtIn = PlacementManager.getPlacement("none");
        // With nothing loaded, an unknown name gives a built-in placement with id -1, and
        // isDefault accepts that placement as it accepts null.
        assertTrue(PlacementManager.isDefault(builtIn) && PlacementManager.isDefault(null));
        assertEquals(-1, builtIn.id);
        PlacementManager.updatePlacements(placements("[{id:1,name:'main',settings:{}},{id:2,name:'default',settings:{}}]"));
        // Once a remote placement named default exists, unknown names resolve to it instead, here
        // to id 2.
        assertEquals(2, PlacementManager.getPlacement("none").id);
        Placement remote = PlacementManager.getPlacement("main");
        PlacementManager.updatePlacements(placements("[{id:9,name:'main',settings:{cap:1}}]"));
        // An update for a known name changes the existing object in place: the same instance gets
        // the new settings, but its id stays 1 rather than 9.
        assertSame(remote, PlacementManager.getPlacement("main"));
        assertEquals(1, remote.id);
        assertEquals(1, remote.settings.getInt("cap"));
        Placement local = new Placement(5, "main", new JSONObject());
        PlacementManager.localPlacements.put("main", local);
        // A local placement with the same name is found before the remote one.
        assertSame(local, PlacementManager.getPlacement("main"));
        // A null array is accepted without throwing.
        PlacementManager.updatePlacements(null);
        try {
            // The second entry has no name or settings, so the update throws, and the catch checks
            // that entry a, read before it, was already stored.
            PlacementManager.updatePlacements(placements("[{id:3,name:'a',settings:{}},{id:4}]"));
            fail();
        } catch (Exception e) {
            assertEquals(3, PlacementManager.getPlacement("a").id);
        }
    }

    @Test
    public void frequencyCapsOlderThan30DaysAreDropped() {
        long minute = System.currentTimeMillis() / 60000;
        SharedPreferences prefs = context.getSharedPreferences("placements_freq", 0);
        // 30 days make 43200 minutes, so the first stamp, 43201 minutes old, is past the limit and
        // only the current minute should remain.
        prefs.edit().putString("main", "[" + (minute - 43201) + "," + minute + "]").commit();
        PlacementManager.trimFrequencyCaps(context);
        assertEquals("[" + minute + "]", prefs.getString("main", ""));
    }

    @Test
    public void inAppAmountIsStoredWhenPresent() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("inapp", 0);
        InAppAmountListener listener = new InAppAmountListener(context);
        // A numeric inapp_amount is saved as a float, here 2.5.
        listener.onResponse(new JSONObject("{inapp_amount:2.5}"), null);
        assertEquals(2.5f, prefs.getFloat("inapp_amount", -1), 0);
        // A response without the key and a failed request both leave the stored value as it was.
        listener.onResponse(new JSONObject("{}"), null);
        listener.onFail(null);
        assertEquals(2.5f, prefs.getFloat("inapp_amount", -1), 0);
        // A value that is not a number still overwrites the stored one, with 0.
        listener.onResponse(new JSONObject("{inapp_amount:'x'}"), null);
        assertEquals(0f, prefs.getFloat("inapp_amount", -1), 0);
    }
}
