package com.ralrotix.casehero.ads;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Runnable form of a notice for callers that post it themselves. It claims rows from
 * PopupManager's shared flags, so its notices and those of the show methods stack in the same five
 * rows.
 */
public final class InfoPopupTask implements Runnable {
    final PopupManager popupManager;
    final String text;
    final int delay;

    public InfoPopupTask(PopupManager popupManager, String text) {
        this.popupManager = popupManager;
        this.text = text;
        // Always 2. In the same position of the sequence, the show methods pass 5.
        this.delay = 2;
    }

    @Override
    public final void run() {
        final Table popup = new Table(popupManager.game.skin);
        popup.a("info");
        final Actor label = new Label(text, popupManager.game.skin);
        popup.e(label);

        int yIndex = 0;
        int claimed = -1;
        for (int i = 0; i < popupManager.slotOccupied.length; i++) {
            if (!popupManager.slotOccupied[i]) { popupManager.slotOccupied[i] = true; claimed = i; break; }
            if (i < 4) yIndex++;
        }
        final int index = claimed;

        popup.a(popupManager.camera.a.a + popupManager.viewport.b / 2 , popupManager.camera.a.b + popupManager.viewport.c / 2 - 130 - yIndex * 130,
            label.j_3 + 50, 130);
        popupManager.stage.a(popup);
        popup.a(Actions.a(
                Actions.a(-popup.j_3, 0, 0.4f, Interpolation.k),
                Actions.a(delay),
                Actions.a(0, 0.4f, null),
                Actions.run(new Runnable() {
                    @Override public void run() {
                        // Frees the row claimed above, if any, so a later notice can reuse it.
                        if (index >= 0) popupManager.slotOccupied[index] = false;
                        popup.a();
                    }
                })
        ));
    }
}
