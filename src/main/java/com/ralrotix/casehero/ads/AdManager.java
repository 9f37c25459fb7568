package com.ralrotix.casehero.ads;

import com.ralrotix.casehero.CaseHeroGame;

public final class AdManager {
    public CaseHeroGame app;

    public boolean pendingAd;
    public long nextAdTime;
    public long adIntervalMillis;
    public boolean adsShown;

    public AdManager(CaseHeroGame app) {
        this.app = app;
    }

    /**
     * Acts only when an ad is pending and the ad state is ready.
     */
    public final void maybeShowAd() {
        if (pendingAd && app.backend.states.getAdState().isReady()) {
            // No ads once the ad removal has been bought
            if (app.backend.purchases.items.get(com.ralrotix.casehero.backend.Purchases.PurchaseType.NO_ADS).owned) {
                return;
            }

            // Cleared before show, so one pending request shows at most one ad.
            pendingAd = false;

            if (app.adController.callback == null) {
                // An existing callback is kept, and an empty one is installed only when none is
                // set.
                app.adController.callback = new AdCallback() {
                };
            }

            app.adController.show();
            // The interval is counted from the moment the ad is shown.
            nextAdTime = System.currentTimeMillis() + adIntervalMillis;
        }
    }


    public interface AdCallback {
    }
}
