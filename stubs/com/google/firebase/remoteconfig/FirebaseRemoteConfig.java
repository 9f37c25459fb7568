// Plain stand-in for Firebase Remote Config (legacy): the app's defaults, reads, and a fetch that completes with nothing fetched (no server).
package com.google.firebase.remoteconfig;

import com.google.android.gms.internal.config.zzao;
import com.google.android.gms.internal.config.zzaq;
import com.google.android.gms.internal.config.zzv;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    /** defaults */
    public zzao c;
    /** activated (fetched) values */
    public final zzao d = new zzao(new HashMap<String, Object>(), 0, null);
    /** the app */
    public final FirebaseApp e;
    /** lock over the values */
    public final ReadWriteLock f = new ReentrantReadWriteLock();

    private FirebaseRemoteConfig(FirebaseApp app) {
        e = app;
    }

    /** getInstance */
    public static synchronized FirebaseRemoteConfig a() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.e != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    /** Stores the values: nothing to store beyond memory. */
    public void c() {
    }

    /** fetch: there is no server, so it completes with nothing fetched. */
    public Task<Void> a(long cacheExpiration, zzv request) {
        Task<Void> task = new Task<>();
        task.complete();
        return task;
    }

    /** activateFetched: false, nothing was fetched. */
    public boolean b() {
        return false;
    }

    /** getLong: the default (nothing is ever fetched), else 0. */
    public long a(String key, String namespace) {
        f.readLock().lock();
        try {
            byte[] value = c == null ? null : c.get(namespace, key);
            return value == null ? 0 : Long.parseLong(new String(value, zzaq.UTF_8).trim());
        } catch (NumberFormatException e) {
            return 0;
        } finally {
            f.readLock().unlock();
        }
    }
}
