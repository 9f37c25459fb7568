// Plain stand-in for FirebaseUI's Preconditions: checks that the sign-in theme is a style.
package com.firebase.ui.auth.util;

import android.content.Context;

public final class Preconditions {
    private Preconditions() {}

    /** For the default sign-in theme; returns the theme. */
    public static int checkValidStyle(Context context, String message, Object[] args) {
        // Always checks this one platform theme; FirebaseUI checks the style id it is given.
        int theme = android.R.style.Theme_Material_Light_NoActionBar;
        if (!"style".equals(context.getResources().getResourceTypeName(theme))) throw new IllegalArgumentException(String.format(message, args));
        return theme;
    }
}
