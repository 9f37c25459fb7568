/*
 * Bridges Firebase sign-in state to the game back end through a listener that is registered once,
 * in the constructor, and never removed.
 */
package com.ralrotix.casehero;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ralrotix.casehero.backend.UserCredentials;

/**
 * Follows the sign-in service: when a user is signed in, the back end gets their credentials and
 * signs in to the game; when signed out, the credentials are dropped.
 */
public final class AuthManager {
    AndroidLauncher launcher;

    public AuthManager(AndroidLauncher launcher, final GameBackend backend) {
        this.launcher = launcher;
        // Firebase also calls the listener right after registration, so a user who is already
        // signed in is handled at start-up.
        FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth auth) {
                FirebaseUser user = auth.getCurrentUser();
                if (user == null) {
                    backend.credentials = null;
                    return;
                }
                // Credentials are set before signIn so the sign-in sees the current user; the uid
                // and display name come straight from Firebase, and the name may be null.
                backend.credentials = new UserCredentials(user.getUid(), user.getDisplayName());
                backend.signIn();
            }
        });
    }

    /**
     * Asks Firebase directly, so it can answer true before the listener has run.
     */
    public boolean isSignedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }
}
