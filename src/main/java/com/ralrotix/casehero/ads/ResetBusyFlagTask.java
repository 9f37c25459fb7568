package com.ralrotix.casehero.ads;

/**
 * Same as ResetBusyFlag: hides the countdown that startAdCountdown shows, on whichever thread runs
 * it.
 */
public final class ResetBusyFlagTask implements Runnable {
    final PopupManager popupManager;
    public ResetBusyFlagTask(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public final void run() {
        popupManager.countdownLabel.parent.parent.visible = false;
    }
}
