/*
 * Shows a modal two-button agreement dialog on the PopupManager's stage and reports the choice
 * through a ConfirmListener. run builds the widgets directly and posts nothing itself, so it runs
 * on whatever thread calls it and belongs on the render thread, for example handed to
 * Gdx.app.postRunnable. While the dialog is open, input goes only to the popup stage and busy is
 * true. Either button calls its listener method first, then removes the overlay, restores the
 * input processor that was active at open and clears busy.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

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
        // Captured before the swap so the click handlers can hand input back to whatever had it
        // when the dialog opened.
        final InputProcessor previousProcessor = Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(popupManager.stage);

        final Table overlay = new Table();
        overlay.fillParent = true;
        overlay.setBackground(popupManager.game.skin.getDrawable("transpGreyBg"));
        // childrenOnly makes the grey backdrop itself ignore touches, so only the dialog and its
        // buttons take them.
        overlay.touchable = Touchable.childrenOnly;

        final Table dialog = new Table(popupManager.game.skin);
        dialog.setBackground("blue");
        dialog.top();

        Table dialogContainer = new Table();
        dialogContainer.setBackground(popupManager.game.skin.getDrawable("main_container"));
        dialogContainer.add(dialog).expand().fill();

        overlay.add(dialogContainer);
        popupManager.stage.addActor(overlay);

        dialog.add(new Label(title + "!", popupManager.game.skin, "large"));
        dialog.row();
        dialog.add(new Label(message, popupManager.game.skin)).expand().pad(50);
        dialog.row();

        Table buttons = new Table();
        TextButton yes = new TextButton("YES, I AGREE", popupManager.game.skin, "imageSmallShadow");
        yes.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                listener.onYes();
                overlay.remove();
                Gdx.input.setInputProcessor(previousProcessor);
                popupManager.busy = false;
            }
        });
        buttons.add(yes);
        buttons.row();

        TextButton no = new TextButton("NO, THANK YOU", popupManager.game.skin, "small");
        no.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                listener.onNo();
                overlay.remove();
                Gdx.input.setInputProcessor(previousProcessor);
                popupManager.busy = false;
            }
        });
        // The no button is added as a loose actor, not as a table cell, so it keeps this fixed
        // spot at the dialog's lower left while the buttons table below centers the yes button.
        no.setPosition(50, 30);

        dialog.addActor(no);
        dialog.add(buttons).expandX().fillX();
        popupManager.busy = true;
    }
}
