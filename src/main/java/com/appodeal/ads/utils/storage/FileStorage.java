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
    private final String key;

    public FileStorage(String key) {
        this.key = key;
    }

    // Reads a Base64-encoded JSON object from a file in external storage.
    static JSONObject readJsonFile(String str) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), str);
            if (file.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                StringBuilder sb = new StringBuilder();
                try {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                    }
                    byte[] decode = Base64.decode(sb.toString(), 0);
                    return new JSONObject(new String(decode, "UTF-8"));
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
                return new JSONObject(stored.getString(this.key));
            } catch (Exception e) {
                Log.log(e);
                return null;
            }
        }
        return null;
    }

    @Override
    public final void saveData(Context context, JSONObject jSONObject) {
        try {
            JSONObject stored = readJsonFile(".appodeal");
            if (stored == null) {
                stored = new JSONObject();
            }
            stored.put(this.key, jSONObject.toString());
            writeJsonFile(stored.toString(), ".appodeal");
        } catch (Exception e) {
            Log.log(e);
        }
    }

    // Writes the given text Base64-encoded to a file in external storage.
    static void writeJsonFile(String str, String fileName) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
            try {
                bufferedWriter.write(Base64.encodeToString(str.getBytes("UTF-8"), 0));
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
            writeJsonFile(stored.toString(), ".appodeal");
        } catch (Exception e) {
            Log.log(e);
        }
    }
}
