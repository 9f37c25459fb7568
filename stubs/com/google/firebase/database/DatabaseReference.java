// Plain stand-in for the Realtime Database's DatabaseReference: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, String path) {
        super(repo, path);
    }

    /** The path may hold several segments. */
    public DatabaseReference child(String child) {
        return new DatabaseReference(repo, Repo.join(path, child));
    }

    /** A child with a new, unique, time-ordered key. */
    public DatabaseReference push() {
        return child(repo.pushKey());
    }

    /** null at the root */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> removeValue() {
        return repo.set(path, null);
    }

    /** Keys may be paths ("a/b"); all values are written at once. */
    public Task<Void> updateChildren(Map<String, Object> values) {
        return repo.update(path, values);
    }

    public Task<Void> setValue(Object value) {
        return repo.set(path, value);
    }
}
