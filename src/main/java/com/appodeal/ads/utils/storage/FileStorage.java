/*
 * Stores one JSON object per key inside a single file, ".appodeal", in the external storage
 * directory. The file holds a Base64-encoded JSON object whose members map each key to the string
 * form of its object, so different instances share the file and each reads or edits only its own
 * member. Every save or clear reads the whole file, changes one member and rewrites the file; the
 * Context arguments are not used.
 */
package com.appodeal.ads.utils.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.appodeal.ads.utils.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.json.JSONObject;

public final class FileStorage implements Storage {
    /**
     * Name of this instance's member in the file.
     */
    private final String key;

    public FileStorage(String key) {
        this.key = key;
    }

    // Reads a Base64-encoded JSON object from a file in external storage.
    static JSONObject readJsonFile(String fileName) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            // A missing file, unreadable content, bad Base64 or bad JSON all end in null.
            if (file.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                StringBuilder sb = new StringBuilder();
                try {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Lines are joined without separators, which undoes the line breaks that
                        // Base64.DEFAULT puts into the encoded text.
                        sb.append(readLine);
                    }
                    byte[] decoded = Base64.decode(sb.toString(), Base64.DEFAULT);
                    return new JSONObject(new String(decoded, "UTF-8"));
                } finally {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                        Log.log(e);
                    }
                }
            }
        } catch (Exception e) {
            Log.log(e);
        }
        return null;
    }

    @Override
    public final JSONObject getPreferences(Context context) {
        JSONObject stored = readJsonFile(".appodeal");
        if (stored == null) {
            return null;
        }
        if (stored.has(this.key)) {
            try {
                // The member holds a string, so it is parsed a second time; a value that is not a
                // JSON object yields null.
                return new JSONObject(stored.getString(this.key));
            } catch (Exception e) {
                Log.log(e);
                return null;
            }
        }
        return null;
    }

    @Override
    public final void saveData(Context context, JSONObject data) {
        try {
            JSONObject stored = readJsonFile(".appodeal");
            if (stored == null) {
                // When the file is missing or unreadable a fresh object is written, which drops
                // any other keys the old file held.
                stored = new JSONObject();
            }
            stored.put(this.key, data.toString());
            writeJsonFile(stored.toString(), ".appodeal");
        } catch (Exception e) {
            Log.log(e);
        }
    }

    // Writes the given text Base64-encoded to a file in external storage.
    static void writeJsonFile(String text, String fileName) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            // FileWriter replaces the whole file, so callers must pass the complete object, not a
            // single member.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
            try {
                bufferedWriter.write(Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT));
            } finally {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                    Log.log(e);
                }
            }
        } catch (Exception e) {
            Log.log(e);
        }
    }

    @Override
    public final boolean isEmpty(Context context) {
        boolean present = false;
        try {
            JSONObject stored = readJsonFile(".appodeal");
            if (stored != null && stored.has(this.key)) {
                present = true;
            }
            // A missing or unreadable file counts as empty.
            return !present;
        } catch (Exception e) {
            Log.log(e);
            return false;
        }
    }

    @Override
    public final void clearStored(Context context) {
        try {
            JSONObject stored = readJsonFile(".appodeal");
            if (stored == null) {
                stored = new JSONObject();
            }
            stored.remove(this.key);
            // The file is written even when it did not exist, leaving an empty object behind.
            writeJsonFile(stored.toString(), ".appodeal");
        } catch (Exception e) {
            Log.log(e);
        }
    }
}
