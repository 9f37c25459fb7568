// Plain stand-in for the licence checker library, whose licence server refuses every app: the callback always hears a refusal.
package com.license.checker.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    public boolean licensingEnabled;
    public String licenseKey;
    public boolean signatureCheckEnabled;
    public String signature;
    public Callback callback;
    private final Activity activity;

    public LicenseChecker(Activity activity) {
        this.activity = activity;
    }

    /** What the app is told when the check ends. */
    public interface Callback {
        void onLicenseRefused();
    }

    /** Asks the licence server, which refuses; the callback hears it on the main looper. */
    public void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onLicenseRefused();
            }
        });
    }

    /** Closes the activity when the licence is refused. */
    public static class DefaultCallback implements Callback {
        private final LicenseChecker checker;

        public DefaultCallback(LicenseChecker checker) {
            this.checker = checker;
        }

        public void onLicenseRefused() {
            checker.activity.finish();
        }
    }
}
