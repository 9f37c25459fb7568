package com.ralrotix.casehero.ads;

public final class AdShowRunnable implements Runnable {
    final AdManager manager;

    public AdShowRunnable(AdManager manager) {
        this.manager = manager;
    }

    /**
     * Only refreshes the ad state and never shows an ad itself.
     */
    @Override
    public final void run() {
        this.manager.app.backend.states.getAdState().refresh();
    }
}
