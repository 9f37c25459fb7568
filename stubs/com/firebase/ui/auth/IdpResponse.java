// Plain stand-in for FirebaseUI's IdpResponse: the sign-in activity's result, and what that activity does when it ends.
package com.firebase.ui.auth;

import android.content.Intent;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class IdpResponse {
    private static final String ERROR_CODE = "error_code";
    /** the error; null on success */
    public final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    /** null when the activity returned no data (cancelled) */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) return null;
        int code = data.getIntExtra(ERROR_CODE, -1);
        return new IdpResponse(code < 0 ? null : new FirebaseUiException(code));
    }

    /** The sign-in activity succeeding: signs the user in and returns its result data (sent with RESULT_OK). */
    public static Intent signIn(String uid, String displayName) {
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(uid, displayName));
        return new Intent();
    }

    /** The sign-in activity failing: its result data (sent with RESULT_CANCELED), e.g. code 1 = no network. */
    public static Intent error(int code) {
        return new Intent().putExtra(ERROR_CODE, code);
    }
}
