/*
 * Android platform implementation that runs posted work through the launcher activity.
 */
package com.ralrotix.casehero;

import com.ralrotix.casehero.ads.Platform;

/**
 * Android: posted work runs on the activity's UI thread, where the ad SDK must be called.
 */
public final class AndroidPlatform extends Platform {
    private final AndroidLauncher launcher;

    public AndroidPlatform(AndroidLauncher launcher) {
        super(PlatformType.ANDROID);
        this.launcher = launcher;
    }

    /**
     * runOnUiThread runs r at once when called on the UI thread, and queues it otherwise.
     */
    @Override
    public void post(Runnable r) {
        launcher.runOnUiThread(r);
    }
}
