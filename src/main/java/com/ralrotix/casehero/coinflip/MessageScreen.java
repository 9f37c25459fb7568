package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.menu.StatusGatedScreen;
import com.ralrotix.casehero.ads.Assets;

/**
 * Game screens that rebuild themselves on every backend update and show an error with a way back
 * to the gaming menu.
 */
public abstract class MessageScreen extends StatusGatedScreen {

    public MessageScreen(CaseHeroGame game, Table parent, String statusName, String screenErrMsg) {
        super(game, parent, statusName, screenErrMsg);

        game.backend.api.addOnSignedIn(new DatabaseManager.Action() {
            @Override
            public void run() {
                // The update callback may run off the render thread, so show() is posted there.
                // isCurrent is checked when the runnable runs, not when the update arrives.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent()) {
                            show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public final void showMessage(String errMsg) {
        root.setBackground("main_container");
        root.align = 1;
        root.add(new Label(errMsg, game.skin));
        TextButton backbutton = new TextButton(game.texts.translate("back"), game.skin);
        backbutton.setSize(230, 150);
        backbutton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // current must be null before gaming.show(), or that call would re-show this
                // game instead of the menu.
                onHide();
                game.mainScreen.gaming.current = null; // Return to the gaming menu
                game.mainScreen.gaming.show();
                game.backend.adManager.update();
                game.assets.playSound(Assets.clickSound);
            }
        });
        backbutton.setPosition(root.width - backbutton.width, root.height - backbutton.height);
        root.addActor(backbutton);
    }
}
