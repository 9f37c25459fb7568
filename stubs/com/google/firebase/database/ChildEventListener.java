// Plain stand-in for the Realtime Database's ChildEventListener (one-argument forms).
package com.google.firebase.database;

public interface ChildEventListener {
    /** onChildAdded */
    void a(DataSnapshot snapshot);

    /** onChildChanged */
    void b(DataSnapshot snapshot);

    /** onChildRemoved */
    void c(DataSnapshot snapshot);

    /** onChildMoved */
    void d(DataSnapshot snapshot);

    /** onCancelled */
    void a(DatabaseError error);
}
