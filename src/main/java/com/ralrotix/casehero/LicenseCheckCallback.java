/*
 * Closes the launcher activity when the licence checker refuses the licence.
 */
package com.ralrotix.casehero;

import com.license.checker.core.LicenseChecker;

/**
 * What the app does with the licence answer: a refused licence closes the activity.
 */
public final class LicenseCheckCallback implements LicenseChecker.Callback {
    private final AndroidLauncher launcher;

    public LicenseCheckCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onLicenseRefused() {
        // Skipped when the activity is already finishing, so finish is not called twice.
        if (!launcher.isFinishing()) {
            launcher.finish();
        }
    }
}
