/*
 * Keeps a bounded list of exception records, each a JSON string, in a shared preferences file
 * named "exceptions", together with an "active" state string. Entries are stored as one string
 * joined with ":::" and read back by splitting on the same separator, so every add or removal
 * rereads the whole list, edits it and writes it back. getPreferences fetches the preferences
 * lazily and caches them, so until some Context produces them every method returns early or falls
 * back to a default. The constructor reads the state once; setState updates both the stored value
 * and the field.
 */
package com.appodeal.ads.utils.exceptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appodeal.ads.PrefsProvider;
import com.appodeal.ads.Defaults;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ExceptionsStore {
    /**
     * Cached after the first non-null Context; stays null until then, and every caller treats null
     * as no storage.
     */
    private SharedPreferences preferences;
    /**
     * Number of entries getExceptions returns when not asked for all; with 2 and stored
     * "a:::b:::c" it returns [a, b].
     */
    final int cutoff;
    /**
     * Upper bound on stored entries; adding an eleventh entry triggers removeOldest.
     */
    final int maxStored;
    public String state;

    final SharedPreferences getPreferences(Context context) {
        if (this.preferences == null && context != null) {
            this.preferences = PrefsProvider.getInstance(context, "exceptions").preferences;
        }
        return this.preferences;
    }

    public final boolean isActive() {
        return !state.equals(Defaults.INACTIVE_STATE);
    }

    public ExceptionsStore(Context context) {
        this.cutoff = 2;
        this.maxStored = 10;
        this.state = loadState(context);
        Log.log("ExceptionsStore", "loadState", this.state);
    }

    private static String join(Collection<String> collection, String separator) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (String item : collection) {
            sb.append(item);
            count++;
            // The separator goes only between items, so [a, b] gives "a:::b"; an item that itself
            // contains ":::" would come back as two entries.
            if (count < collection.size()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    // Splits by a case-insensitive regex into at most limit parts; a limit of 0 keeps every part.
    private static List<String> split(String text, int limit, String regex) {
        Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text);
        int last = 0;
        ArrayList<String> parts = new ArrayList<>(limit);
        // Once limit parts are collected the loop stops, so the text after the last match taken is
        // dropped rather than kept as a remainder.
        while (matcher.find() && (parts.size() < limit || limit == 0)) {
            parts.add(text.subSequence(last, matcher.start()).toString());
            last = matcher.end();
        }
        if ((limit == 0 || parts.size() < limit) && last > 0) {
            parts.add(text.subSequence(last, text.length()).toString());
        }
        // Text with no match at all is returned whole as a single part.
        if (text.length() > 0 && parts.size() == 0) {
            parts.add(text);
        }
        return parts;
    }

    // Drops the first non-fatal entry, the new one included; if all are fatal, drops the oldest.
    private synchronized void removeOldest(List<String> list, String newEntry) {
        boolean removed;
        try {
            Iterator<String> it = list.iterator();
            removed = false;
            while (it.hasNext() && !removed) {
                // An entry that is not valid JSON throws into the empty catch, so the list then
                // keeps its extra entry.
                if (!new JSONObject(it.next()).optBoolean("fatal")) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed && new JSONObject(newEntry).optBoolean("fatal")) {
                list.remove(0);
            }
        } catch (Exception ignored) {
        }
    }

    private String loadState(Context context) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            try {
                // A value of another type under "active" makes getString throw; all stored data is
                // then cleared and the inactive state is used.
                return prefs.getString("active", Defaults.INACTIVE_STATE);
            } catch (Exception ignored) {
                clearStored(context);
            }
        }
        return Defaults.INACTIVE_STATE;
    }

    public final List<String> getExceptions(Context context, boolean all) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs == null) {
            return new ArrayList<>();
        }
        String stored = prefs.getString("exceptions", "");
        if (TextUtils.isEmpty(stored)) {
            return new ArrayList<>();
        }
        // A limit of 0 returns every entry; otherwise only the first cutoff entries come back.
        return split(stored, all ? 0 : cutoff, ":::");
    }

    @SuppressLint({"ApplySharedPref"})
    public final synchronized void storeException(Context context, String exception) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs == null || exception == null || exception.length() <= 0) {
            Log.log("ExceptionsStore", "storeException", "skip");
            return;
        }
        // The full list is read so that the rewrite below keeps every earlier entry.
        List<String> exceptions = getExceptions(context, true);
        exceptions.add(exception);
        if (exceptions.size() > this.maxStored) {
            removeOldest(exceptions, exception);
        }
        // commit writes synchronously, unlike the apply calls used by the other writers.
        prefs.edit().putString("exceptions", join(exceptions, ":::")).commit();
        Log.log("ExceptionsStore", "storeException", "done");
    }

    final synchronized void removeExceptions(Context context, List<String> list) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null && list != null && list.size() > 0) {
            List<String> exceptions = getExceptions(context, true);
            // removeAll drops every equal string, duplicates included, and nothing is written when
            // none matched.
            if (exceptions.removeAll(list)) {
                prefs.edit().putString("exceptions", join(exceptions, ":::")).apply();
            }
        }
    }

    public final void setState(Context context, String state) {
        Log.log("ExceptionsStore", "setState", state);
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putString("active", state).apply();
        }
        this.state = state;
    }

    public final boolean isEmpty(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null || TextUtils.isEmpty(prefs.getString("exceptions", ""));
    }

    public final void clearStored(Context context) {
        Log.log("ExceptionsStore", "clearStoredExceptions");
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().remove("exceptions").remove("active").apply();
        }
    }

    public final boolean canRetry(Context context) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            // With no "retry" value the default is the current time, so the check passes; only a
            // stored time later than now blocks a retry.
            return prefs.getLong("retry", System.currentTimeMillis()) <= System.currentTimeMillis();
        }
        return true;
    }
}
