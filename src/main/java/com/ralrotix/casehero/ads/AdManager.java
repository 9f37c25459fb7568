package com.ralrotix.casehero.ads;

import com.ralrotix.casehero.CaseHeroGame;

public final class AdManager {
    public CaseHeroGame app;

    public boolean pendingAd;
    public long nextAdTime;
    public long adIntervalMillis;
    public boolean videoAdsConsent;
    public boolean videoReady;

    public AdManager(CaseHeroGame app) {
        this.app = app;
    }

    /**
     * An ad break (a menu pick or leaving a game): arms an ad once the interval has passed, and
     * offers the rewarded video again once its wait is over (if video is switched on).
     */
    public final void update() {
        long now = System.currentTimeMillis();
        if (now >= nextAdTime) pendingAd = true;
        if (!videoReady && app.gameState.gameData.isVideoEnabled() && now >= app.gameState.gameData.getNextVideoReadyMillis()) {
            videoReady = true;
            app.mainScreen.mainMenu.setVideoAdsEnabled(true);
        }
        maybeShowAd();
    }

    /**
     * Acts only when an ad is pending and the ad state is ready.
     */
    public final void maybeShowAd() {
        if (pendingAd && app.backend.api.getAdController().isInterstitialLoaded()) {
            // No ads once the ad removal has been bought
            if (app.backend.purchases.states.get(com.ralrotix.casehero.backend.Purchases.PurchaseType.NO_ADS).purchased) {
                return;
            }

            // Cleared before show, so one pending request shows at most one ad.
            pendingAd = false;

            if (app.popupManager.adCallback == null) {
                // An existing callback is kept, and an empty one is installed only when none is
                // set.
                app.popupManager.adCallback = new AdCallback() {
                };
            }

            app.popupManager.startAdCountdown();
            // The interval is counted from the moment the ad is shown.
            nextAdTime = System.currentTimeMillis() + adIntervalMillis;
        }
    }


    public interface AdCallback {
    }
}
