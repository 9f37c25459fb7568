// Plain stand-in for Firebase Remote Config (legacy): the app's defaults, reads, and a fetch that completes with nothing fetched (no server).
package com.google.firebase.remoteconfig;

import com.google.android.gms.internal.config.ConfigHolder;
import com.google.android.gms.internal.config.FetchRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public ConfigHolder defaults;
    /** the activated (fetched) values */
    public final ConfigHolder activated = new ConfigHolder(new HashMap<String, Object>(), 0, null);
    public final FirebaseApp app;
    /** lock over the values */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    /** Stores the values: nothing to store beyond memory. */
    public void persist() {
    }

    /** There is no server, so it completes with nothing fetched. */
    public Task<Void> fetch(long cacheExpiration, FetchRequest request) {
        // cacheExpiration and request are ignored, and the task is already complete when returned.
        Task<Void> task = new Task<>();
        task.complete();
        return task;
    }

    /** false: nothing was fetched. */
    public boolean activateFetched() {
        return false;
    }

    /** The default (nothing is ever fetched), else 0. */
    public long getLong(String key, String namespace) {
        lock.readLock().lock();
        try {
            byte[] value = defaults == null ? null : defaults.get(namespace, key);
            return value == null ? 0 : Long.parseLong(new String(value, StandardCharsets.UTF_8).trim());
        } catch (NumberFormatException e) {
            return 0;
        } finally {
            lock.readLock().unlock();
        }
    }
}
