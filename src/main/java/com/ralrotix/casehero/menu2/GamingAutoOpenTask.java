package com.ralrotix.casehero.menu2;

import com.ralrotix.casehero.menu.MainMenu;

final class GamingAutoOpenTask implements Runnable {
    final MainScreen screen;

    GamingAutoOpenTask(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void run() {
        if (this.screen.mainMenu.selectedItem == MainMenu.MenuItem.gaming) {
            this.screen.crashGame.show();
        }
    }
}
