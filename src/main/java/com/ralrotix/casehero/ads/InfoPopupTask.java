/*
 * Builds an info-styled notice popup, claims a row in PopupManager's shared slotOccupied array,
 * slides the popup in from the right edge, holds it, fades it out and then frees the row. It runs
 * on the calling thread, so it belongs on the render thread like PopupManager's own notices.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class InfoPopupTask implements Runnable {
    final PopupManager popupManager;
    final String text;
    final int delay;

    public InfoPopupTask(PopupManager popupManager, String text) {
        this.popupManager = popupManager;
        this.text = text;
        // The notice holds for two seconds, against five in PopupManager's own show methods.
        this.delay = 2;
    }

    @Override
    public final void run() {
        final Table popup = new Table(popupManager.game.skin);
        popup.setBackground("info");
        final Actor label = new Label(text, popupManager.game.skin);
        popup.add(label);

        int yIndex = 0;
        int claimed = -1;
        for (int i = 0; i < popupManager.slotOccupied.length; i++) {
            if (!popupManager.slotOccupied[i]) { popupManager.slotOccupied[i] = true; claimed = i; break; }
            // yIndex stops at 4, the last of five rows, so when every row is taken the notice
            // overlaps the bottom one and claims none, leaving index at -1.
            if (i < 4) yIndex++;
        }
        final int index = claimed;

        popup.setBounds(popupManager.camera.position.x + popupManager.viewport.worldWidth / 2 , popupManager.camera.position.y + popupManager.viewport.worldHeight / 2 - 130 - yIndex * 130,
            label.width + 50, 130);
        popupManager.stage.addActor(popup);
        popup.addAction(Actions.sequence(
                Actions.moveBy(-popup.width, 0, 0.4f, Interpolation.slowFast),
                Actions.delay(delay),
                Actions.alpha(0, 0.4f, null),
                Actions.run(new Runnable() {
                    @Override public void run() {
                        // Frees the row claimed above, if any, so a later notice can reuse it.
                        if (index >= 0) popupManager.slotOccupied[index] = false;
                        popup.remove();
                    }
                })
        ));
    }
}
