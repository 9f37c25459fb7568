package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Consent dialog with fixed "YES, I AGREE" and "NO, THANK YOU" answers, built like
 * PopupManager.showChoice. It changes the stage and the input processor directly, so it has to run
 * on the render thread, for example by posting it with Gdx.app.postRunnable.
 */
public final class AgreeDialog implements Runnable {
    final PopupManager popupManager;
    final String title;
    final String message;
    final PopupManager.ConfirmListener listener;
    public AgreeDialog(final PopupManager popupManager, final String title, final String message, final PopupManager.ConfirmListener listener) {
        this.popupManager = popupManager;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Saved so that either answer restores the input processor that was active before the
        // dialog opened.
        final InputProcessor previousProcessor = Gdx.input.g();
        Gdx.input.setInputProcessor(popupManager.stage);

        final Table overlay = new Table();
        overlay.ad = true;
        overlay.a(popupManager.game.skin.b("transpGreyBg"));
        overlay.e_3 = Touchable.c;

        final Table dialog = new Table(popupManager.game.skin);
        dialog.a("blue");
        dialog.y();

        Table dialogContainer = new Table();
        dialogContainer.a(popupManager.game.skin.b("main_container"));
        dialogContainer.e(dialog).i().b();

        overlay.e(dialogContainer);
        popupManager.stage.a(overlay);

        dialog.e(new Label(title + "!", popupManager.game.skin, "large"));
        dialog.x();
        dialog.e(new Label(message, popupManager.game.skin)).i().d(50);
        dialog.x();

        Table buttons = new Table();
        TextButton yes = new TextButton("YES, I AGREE", popupManager.game.skin, "imageSmallShadow");
        yes.a(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                // Each answer calls the listener first, then restores input and clears busy.
                listener.onYes();
                overlay.a();
                Gdx.input.setInputProcessor(previousProcessor);
                popupManager.busy = false;
            }
        });
        buttons.e(yes);
        buttons.x();

        TextButton no = new TextButton("NO, THANK YOU", popupManager.game.skin, "small");
        no.a(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                listener.onNo();
                overlay.a();
                Gdx.input.setInputProcessor(previousProcessor);
                popupManager.busy = false;
            }
        });
        no.a(50, 30);

        dialog.c(no);
        dialog.e(buttons).j().c();
        // busy is set only once the whole dialog is in place.
        popupManager.busy = true;
    }
}
