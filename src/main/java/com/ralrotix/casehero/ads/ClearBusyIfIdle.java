/*
 * When the ad controller reports that no interstitial is loaded, it posts a task to the render
 * thread that hides the countdown container, which is the label's grandparent; when one is loaded
 * it does nothing.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;

public final class ClearBusyIfIdle implements Runnable {
    final PopupManager popupManager;
    public ClearBusyIfIdle(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public final void run() {
        if (!popupManager.game.backend.api.getAdController().isInterstitialLoaded()) {
            Gdx.app.postRunnable(new Runnable() {
                @Override public void run() {
                    popupManager.countdownLabel.parent.parent.visible = false;
                }
            });
        }
    }
}
