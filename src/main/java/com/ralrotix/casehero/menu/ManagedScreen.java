/*
 * Base for screens that share one root Table and a single current-screen slot on game.mainScreen.
 * show() makes this screen current, calling onHide on the screen it replaces, then clears root for
 * subclasses to refill; isCurrent compares that slot with this.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;

public abstract class ManagedScreen extends MenuComponent {
    public Table root;

    public ManagedScreen(CaseHeroGame game, Table root) {
        super(game);
        this.root = root;
    }

    public void show() {
        if (game.mainScreen.currentScreen == null) {
            game.mainScreen.currentScreen = this;
        } else if (game.mainScreen.currentScreen != this) {
            game.mainScreen.currentScreen.onHide();

            game.mainScreen.currentScreen = this;
        }

        root.clear();
    }

    public final boolean isCurrent() {
        return game.mainScreen.currentScreen == this;
    }

    protected void onHide() {

    }
}
