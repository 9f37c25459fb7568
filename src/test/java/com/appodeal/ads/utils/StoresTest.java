/*
 * Exercises two storage classes: ExceptionsStore, a queue of report strings plus a state kept for
 * the context, and FileStorage, which keeps one JSON object per key. Reports come from the report
 * helper as small JSON strings carrying a number and a fatal flag. The tests check their order,
 * the limit of ten, how many getExceptions hands out for each flag value, eviction and clearing.
 */
package com.appodeal.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.appodeal.ads.utils.exceptions.ExceptionsStore;
import com.appodeal.ads.utils.storage.FileStorage;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * n keeps the reports distinct so their order can be checked, and fatal decides which ones are
     * evicted first.
     */
    static String report(int n, boolean fatal) {
        return "{\"n\":" + n + ",\"fatal\":" + fatal + "}";
    }

    @Test
    public void exceptionsAreQueuedAndHandedOutTwoAtATime() {
        ExceptionsStore store = new ExceptionsStore(context);
        assertTrue(store.isEmpty(context));
        store.storeException(context, report(1, false));
        store.storeException(context, report(2, false));
        // Passing false gives at most two reports, oldest first.
        assertEquals(Arrays.asList(report(1, false), report(2, false)), store.getExceptions(context, false));
        store.storeException(context, report(3, true));
        store.storeException(context, "");
        // The empty string is not kept, so three reports are held: true returns all of them while
        // false still gives two.
        assertEquals(3, store.getExceptions(context, true).size());
        assertEquals(2, store.getExceptions(context, false).size());
        store.clearStored(context);
        assertTrue(store.isEmpty(context));
    }

    @Test
    public void atMostTenAreKeptAndNonFatalOnesGoFirst() {
        ExceptionsStore store = new ExceptionsStore(context);
        store.storeException(context, report(0, false));
        // Report 0 is the only non-fatal one, and reports 1 to 9 fill the store up to ten.
        for (int n = 1; n < 10; n++) store.storeException(context, report(n, true));
        store.storeException(context, report(10, true));
        List<String> kept = store.getExceptions(context, true);
        assertEquals(10, kept.size());
        // Adding report 10 to a full store evicts the non-fatal report 0, so report 1 now comes
        // first.
        assertEquals(report(1, true), kept.get(0));
        store.storeException(context, report(11, false));
        // A non-fatal report arriving at a full store is itself dropped, which leaves the list
        // unchanged.
        assertEquals(kept, store.getExceptions(context, true));
        store.storeException(context, report(12, true));
        // With no non-fatal report left, a new fatal one evicts the oldest, report 1, and the
        // count stays at ten.
        assertEquals(report(2, true), store.getExceptions(context, true).get(0));
        assertEquals(10, store.getExceptions(context, true).size());
    }

    @Test
    public void stateIsKeptAcrossStores() {
        ExceptionsStore store = new ExceptionsStore(context);
        assertFalse(store.isActive());
        // A new store is not active and may retry. setState persists for the context, so a second
        // store built on the same context reads it as active.
        assertTrue(store.canRetry(context));
        store.setState(context, "active");
        assertTrue(new ExceptionsStore(context).isActive());
    }

    @Test
    public void fileStorageKeepsDataPerKeyUntilCleared() throws Exception {
        // Data is kept per key: saving under other leaves k alone, and a new instance with key k
        // reads back what the first one saved.
        FileStorage storage = new FileStorage("k");
        assertTrue(storage.isEmpty(context));
        storage.saveData(context, new JSONObject("{a:1}"));
        new FileStorage("other").saveData(context, new JSONObject("{b:2}"));
        assertEquals(1, new FileStorage("k").getPreferences(context).getInt("a"));
        assertFalse(storage.isEmpty(context));
        storage.clearStored(context);
        assertTrue(storage.isEmpty(context));
        // After clearing, getPreferences gives null rather than an empty object, and the other
        // key's data is untouched.
        assertNull(storage.getPreferences(context));
        assertEquals(2, new FileStorage("other").getPreferences(context).getInt("b"));
    }
}
