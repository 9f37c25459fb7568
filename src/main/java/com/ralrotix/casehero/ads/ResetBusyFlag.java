package com.ralrotix.casehero.ads;

/**
 * Clears the flag that showQuestLabel sets. questLabel must already be assigned.
 */
public final class ResetBusyFlag implements Runnable {
    final PopupManager popupManager;
    public ResetBusyFlag(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public final void run() {
        popupManager.questLabel.parent.parent.visible = false;
    }
}
