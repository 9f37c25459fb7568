// Plain stand-in for FirebaseDatabase: one in-memory database per application, with the game's servers (stubs/servers) on it.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final FirebaseApp app;
    public Repo repo;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    public DatabaseReference getReference() {
        ensureRepo();
        return new DatabaseReference(repo, "");
    }

    public DatabaseReference getReference(String path) {
        ensureRepo();
        return new DatabaseReference(repo, Repo.path(path));
    }

    /** The servers start with the database. */
    public synchronized void ensureRepo() {
        if (repo != null) return;
        repo = new Repo();
        servers.GameServer.start(this);
    }
}
