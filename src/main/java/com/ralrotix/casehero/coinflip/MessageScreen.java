package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
        root.a("main_container");
        root.H = 1;
        root.e(new Label(errMsg, game.skin));
        TextButton backbutton = new TextButton(game.styleStore.translate("back"), game.skin);
        backbutton.c(230, 150);
        backbutton.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            @Override
            public void b(f event, float a, float b) {
                // current must be null before crashGame.show(), or that call would re-show this
                // game instead of the menu.
                onHide();
                game.screenManager.crashGame.current = null; // Return to the gaming menu
                game.screenManager.crashGame.show();
                game.backend.localStore.update();
                game.styleFactory.playSound(Assets.clickSound);
            }
        });
        backbutton.a(root.j_3 - backbutton.j_3, root.k_3 - backbutton.k_3);
        root.c(backbutton);
    }
}
