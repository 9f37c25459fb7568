/*
 * Runnable that shows the gaming menu, but only if the main menu's selected item is still gaming
 * when it finally runs.
 */
package com.ralrotix.casehero.menu2;

import com.ralrotix.casehero.menu.MainMenu;

public final class GamingAutoOpenTask implements Runnable {
    final MainScreen screen;

    public GamingAutoOpenTask(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (this.screen.mainMenu.selectedItem == MainMenu.MenuItem.gaming) {
            this.screen.gaming.show();
        }
    }
}
