// Plain stand-in for FirebaseUI's AuthUI: builds the Intent that starts the sign-in activity.
package com.firebase.ui.auth;

import android.content.Intent;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    public static final String SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    /**
     * A new AuthUI on every call, where FirebaseUI keeps one instance per FirebaseApp.
     */
    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    public FirebaseApp getApp() {
        return app;
    }

    public final class SignInIntentBuilder {
        /** logo drawable */
        public int logo;
        public int theme;
        public final List<IdpConfig> providers = new ArrayList<>();

        /** The sign-in activity's Intent, carrying logo, theme and provider ids. */
        public Intent build() {
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig config : providers) providerIds.add(config.providerId);
            return new Intent(SIGN_IN).putExtra("logo", logo).putExtra("theme", theme).putStringArrayListExtra("providers", providerIds);
        }
    }

    /** A sign-in provider; equal when the provider is. */
    public static final class IdpConfig {
        public final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdpConfig && providerId.equals(((IdpConfig) o).providerId);
        }

        @Override
        public int hashCode() {
            return providerId.hashCode();
        }

        public static final class GoogleBuilder {
            public IdpConfig build() { return new IdpConfig("google.com"); }
        }

        public static final class EmailBuilder {
            public IdpConfig build() { return new IdpConfig("password"); }
        }

        public static final class PhoneBuilder {
            public IdpConfig build() { return new IdpConfig("phone"); }
        }
    }
}
