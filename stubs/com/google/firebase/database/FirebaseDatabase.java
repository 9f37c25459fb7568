// Plain stand-in for FirebaseDatabase: one in-memory database per application, with the game's servers (stubs/servers) on it.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final FirebaseApp app;
    /** repo */
    public Repo a;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    /** getInstance */
    public static synchronized FirebaseDatabase a() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    /** getReference() */
    public DatabaseReference b() {
        d();
        return new DatabaseReference(a, "");
    }

    /** getReference(path) */
    public DatabaseReference a(String path) {
        d();
        return new DatabaseReference(a, Repo.path(path));
    }

    /** ensureRepo: the servers start with the database */
    public synchronized void d() {
        if (a != null) return;
        a = new Repo();
        servers.GameServer.start(this);
    }
}
