/*
 * Runnable that reloads the inventory's items, re-shows the inventory only if it is the current
 * sub-screen, and then refreshes every value in the rank panel.
 */
package com.ralrotix.casehero.menu2;

public final class MainScreenRefreshTask implements Runnable {
    final MainScreen screen;

    public MainScreenRefreshTask(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.inventory.loadItems();
        if (this.screen.inventory.isCurrent()) {
            this.screen.inventory.show();
        }

        this.screen.rankPanel.refreshAll();
    }
}
