// Plain stand-in for Firebase Auth's FirebaseUser: the signed-in user's id and name.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String displayName;

    /**
     * Constructible here; Firebase Auth's FirebaseUser is abstract.
     */
    public FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }
}
