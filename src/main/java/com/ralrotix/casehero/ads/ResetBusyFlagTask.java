package com.ralrotix.casehero.ads;

/**
 * Same as ResetBusyFlag: clears the flag that showQuestLabel sets, on whichever thread runs it.
 */
public final class ResetBusyFlagTask implements Runnable {
    final PopupManager popupManager;
    public ResetBusyFlagTask(PopupManager popupManager) {
        this.popupManager = popupManager;
    }

    @Override
    public final void run() {
        popupManager.questLabel.parent.parent.visible = false;
    }
}
