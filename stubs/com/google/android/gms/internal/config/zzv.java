// Plain stand-in for Remote Config's fetch request (obfuscated name), made for an app.
package com.google.android.gms.internal.config;

import com.google.firebase.FirebaseApp;

public class zzv {
    public zzv(FirebaseApp app) {
    }
}
