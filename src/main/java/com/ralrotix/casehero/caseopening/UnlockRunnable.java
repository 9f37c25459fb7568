package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.List;

/**
 * Runs when the case spin ends and shows what was won.
 */
final class UnlockRunnable implements Runnable {
    final CaseOpenDialog dialog;
    /**
     * Holds the InventoryItems won, one per opened case.
     */
    final List results;
    /**
     * Total bonus points from this opening, passed on for display.
     */
    final int worth;

    UnlockRunnable(CaseOpenDialog caseOpenDialog, List results, int unlockingBonus) {
        this.dialog = caseOpenDialog;
        this.results = results;
        this.worth = unlockingBonus;
    }

    @Override
    public final void run() {
        dialog.screen.screenManager.rankProgress.updateCountLabel();

        // A single prize gets the one-item view; any other count uses the list view. Both refresh
        // the inventory when dismissed.
        if (results.size() == 1) {
            dialog.screen.screenManager.showUnlockedItem(
                    (InventoryItem) results.get(0), worth,
                    new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            dialog.screen.screenManager.inventory.refresh();
                        }
                    });

        } else {
            dialog.screen.screenManager.showUnlockedItems(results, worth, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    dialog.screen.screenManager.inventory.refresh();
                }
            });
        }
    }
}
