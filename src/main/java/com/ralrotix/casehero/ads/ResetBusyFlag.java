package com.ralrotix.casehero.ads;

/**
 * Hides the countdown that startAdCountdown shows. countdownLabel must already be assigned.
 */
public final class ResetBusyFlag implements Runnable {
    final PopupManager popupManager;
    public ResetBusyFlag(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public final void run() {
        popupManager.countdownLabel.parent.parent.visible = false;
    }
}
