/*
 * Gates a screen's content on a live backend connection and a signed-in user. The constructor
 * subscribes to the connection flag. Each value updates connected and calls onDisconnected when it
 * is false, and if this screen is current it queues show() on the render thread. show() clears the
 * root through ManagedScreen, then builds content only when checkRequirements passes; otherwise a
 * centred message label fills the root.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager.ValueCallback;

public abstract class ConnectedScreen extends ManagedScreen {
    String requirementName;
    String path;

    /**
     * False until the first connection value arrives, so a show() before then displays the
     * no-connection message.
     */
    boolean connected;

    public ConnectedScreen(CaseHeroGame game, Table root, String path, String requirementName) {
        super(game, root);

        this.path = path;
        this.requirementName = requirementName;

        game.backend.api.getWithTag(".info/connected", Boolean.class, new ValueCallback() {
            @Override
            public void onValue(Object value, String tag) {
                connected = (Boolean) value;
                if (!connected) {
                    onDisconnected();
                }

                if (isCurrent()) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            show();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
            }
        }, this.path + "Presence");
    }

    @Override
    public final void show() {
        super.show();

        // When checkRequirements fails it has already added its own message to the root, so
        // buildContent must not run on top of it.
        if (checkRequirements()) {
            buildContent();
        }
    }

    protected void onDisconnected() {

    }

    protected abstract void buildContent();

    protected boolean checkRequirements() {
        if (!connected) {
            showMessage(game.texts.translate("error_no_connection"));
            return false;
        }

        if (game.backend.userPaths == null) {
            showMessage(game.texts.translateFormat("requirement_sign_in", requirementName));
            return false;
        }

        return true;
    }

    protected void showMessage(String message) {
        root.setBackground("main_container");
        // centered
        root.align = 1;
        root.add(new Label(message, game.skin));
    }
}
