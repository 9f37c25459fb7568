package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;

public abstract class ManagedScreen extends MenuComponent {
    public Table root;

    public ManagedScreen(CaseHeroGame game, Table root) {
        super(game);
        this.root = root;
    }

    /**
     * Makes this the current screen. The previous screen gets onHide first. Showing the screen
     * that is already current, or the very first screen, calls no onHide.
     */
    public void show() {
        if (game.screenManager.currentScreen == null) {
            game.screenManager.currentScreen = this;
        } else if (game.screenManager.currentScreen != this) {
            game.screenManager.currentScreen.onHide();

            game.screenManager.currentScreen = this;
        }

        root.clear();
    }

    public final boolean isCurrent() {
        return game.screenManager.currentScreen == this;
    }

    protected void onHide() {

    }
}
