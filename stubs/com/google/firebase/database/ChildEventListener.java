// Plain stand-in for the Realtime Database's ChildEventListener (one-argument forms).
package com.google.firebase.database;

public interface ChildEventListener {
    /**
     * The Realtime Database also passes the previous child's key to added, changed and moved.
     */
    void onChildAdded(DataSnapshot snapshot);

    void onChildChanged(DataSnapshot snapshot);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
