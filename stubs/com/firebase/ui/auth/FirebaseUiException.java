// Plain stand-in for FirebaseUI's FirebaseUiException: a sign-in error code (1 = no network).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    /** error code */
    public final int a;

    public FirebaseUiException(int code) {
        super("Sign-in error " + code);
        a = code;
    }
}
