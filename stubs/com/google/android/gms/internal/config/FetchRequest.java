// Plain stand-in for Remote Config's fetch request, made for an app.
package com.google.android.gms.internal.config;

import com.google.firebase.FirebaseApp;

public class FetchRequest {
    public FetchRequest(FirebaseApp app) {
    }
}
