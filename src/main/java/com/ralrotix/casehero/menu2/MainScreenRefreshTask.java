package com.ralrotix.casehero.menu2;

public final class MainScreenRefreshTask implements Runnable {
    final MainScreen screen;

    public MainScreenRefreshTask(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void run() {
        this.screen.spinWheel.loadItems();
        if (this.screen.spinWheel.isCurrent()) {
            this.screen.spinWheel.show();
        }

        this.screen.rankPanel.refreshAll();
    }
}
