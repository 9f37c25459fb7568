// Plain stand-in for the Realtime Database's DatabaseError (the in-memory database raises none).
package com.google.firebase.database;

public class DatabaseError {
    /**
     * A public field here; the Realtime Database's DatabaseError gives getMessage() and getCode().
     */
    public String message;
}
