// Plain stand-in for FirebaseUI's FirebaseUiException: a sign-in error code (1 = no network).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    /**
     * A public field here; FirebaseUI gives the code through getErrorCode().
     */
    public final int errorCode;

    public FirebaseUiException(int code) {
        super("Sign-in error " + code);
        errorCode = code;
    }
}
