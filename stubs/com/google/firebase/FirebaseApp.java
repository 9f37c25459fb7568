// Plain stand-in for FirebaseApp: one per Android application (a new one when the host starts a new application).
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        Context application = ActivityThread.currentApplication();
        // Creates an app on demand; Firebase's getInstance throws when the default app was never
        // initialized.
        if (instance == null || instance.context != application) instance = new FirebaseApp(application);
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
