// Plain stand-in for the Realtime Database's DatabaseReference: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, String path) {
        super(repo, path);
    }

    /** child (the path may hold several segments) */
    public DatabaseReference a(String child) {
        return new DatabaseReference(repo, Repo.join(path, child));
    }

    /** push: a child with a new, unique, time-ordered key */
    public DatabaseReference a() {
        return a(repo.pushKey());
    }

    /** getKey (null at the root) */
    public String c() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** removeValue */
    public Task<Void> b() {
        return repo.set(path, null);
    }

    /** updateChildren: keys may be paths ("a/b"); all values are written at once */
    public Task<Void> a(Map<String, Object> values) {
        return repo.update(path, values);
    }

    /** setValue */
    public Task<Void> a(Object value) {
        return repo.set(path, value);
    }
}
