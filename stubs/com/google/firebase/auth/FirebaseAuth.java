// Plain stand-in for Firebase Auth: holds the signed-in user (set by the sign-in activity stand-in) and tells listeners on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final FirebaseApp app;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser user;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return user;
    }

    /** Called now with the current state, and after every change. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    /** Signs the user in (null signs out) and tells the listeners. */
    public synchronized void updateCurrentUser(FirebaseUser user) {
        // Switches the user at once and returns nothing; Firebase Auth's updateCurrentUser returns
        // a Task that completes later.
        this.user = user;
        for (AuthStateListener listener : listeners) post(listener);
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
