/*
 * Runs after the opening spin. It refreshes the hero coin label, then shows the prizes and bonus
 * in a popup whose dismissal shows the inventory again.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.List;

final class UnlockRunnable implements Runnable {
    final CaseOpenDialog dialog;
    /**
     * The prizes built by the open button, cast to InventoryItem when read; bonus is the coin
     * total shown with them.
     */
    final List results;
    final int bonus;

    UnlockRunnable(CaseOpenDialog caseOpenDialog, List results, int bonus) {
        this.dialog = caseOpenDialog;
        this.results = results;
        this.bonus = bonus;
    }

    @Override
    public final void run() {
        // Coins were credited when the case opened; the label is only refreshed here, after the
        // spin.
        dialog.game.mainScreen.rankPanel.updateHeroCoinLabel();

        // A single prize gets the one-item view; any other count uses the list view. Both show
        // the inventory again when dismissed, in place of the opening view.
        if (results.size() == 1) {
            dialog.game.mainScreen.showItemPopup(
                    (InventoryItem) results.get(0), bonus,
                    new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            dialog.game.mainScreen.inventory.show();
                        }
                    });

        } else {
            dialog.game.mainScreen.showItemsPopup(results, bonus, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    dialog.game.mainScreen.inventory.show();
                }
            });
        }
    }
}
