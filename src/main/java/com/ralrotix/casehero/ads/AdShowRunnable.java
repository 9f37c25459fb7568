package com.ralrotix.casehero.ads;

public final class AdShowRunnable implements Runnable {
    final AdManager manager;

    public AdShowRunnable(AdManager manager) {
        this.manager = manager;
    }

    /**
     * Shows the interstitial that the poster found ready.
     */
    @Override
    public final void run() {
        this.manager.app.backend.api.getAdController().showInterstitial();
    }
}
