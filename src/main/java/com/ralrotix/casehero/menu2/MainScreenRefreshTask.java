package com.ralrotix.casehero.menu2;

final class MainScreenRefreshTask implements Runnable {
    final MainScreen screen;

    MainScreenRefreshTask(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void run() {
        this.screen.spinWheel.loadItems();
        if (this.screen.spinWheel.isShowing()) {
            this.screen.spinWheel.show();
        }

        this.screen.rankPanel.refreshAll();
    }
}
