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

    /** getInstance */
    public static AuthUI b() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    /** the app */
    public static FirebaseApp a(AuthUI authUI) {
        return authUI.app;
    }

    /** SignInIntentBuilder */
    public final class b_2 {
        /** logo drawable */
        public int a;
        /** theme */
        public int b;
        /** providers */
        public final List<IdpConfig> c = new ArrayList<>();

        public b_2(byte unused) {
        }

        /** build: the sign-in activity's Intent, carrying logo, theme and provider ids */
        public Intent a() {
            ArrayList<String> providers = new ArrayList<>();
            for (IdpConfig config : c) providers.add(config.a);
            return new Intent(SIGN_IN).putExtra("logo", a).putExtra("theme", b).putStringArrayListExtra("providers", providers);
        }
    }

    /** A sign-in provider; equal when the provider is. */
    public static final class IdpConfig {
        /** providerId */
        public final String a;

        IdpConfig(String providerId) {
            a = providerId;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdpConfig && a.equals(((IdpConfig) o).a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        /** Google provider builder */
        public static final class d {
            public IdpConfig a() { return new IdpConfig("google.com"); }
        }

        /** email provider builder */
        public static final class c_2 {
            public IdpConfig a() { return new IdpConfig("password"); }
        }

        /** phone provider builder */
        public static final class e {
            public IdpConfig a() { return new IdpConfig("phone"); }
        }
    }
}
