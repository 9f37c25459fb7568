/*
 * A selection dialog whose candidates are the inventory's unlocked SkinItem, Glove and
 * LockableItem entries, with the caller's worth bounds passed straight to ItemSelectDialog and the
 * UI built at the end of the constructor.
 */
package com.ralrotix.casehero.caseopening;

import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Lockable;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.SkinItem;

import java.util.ArrayList;
import java.util.List;

public final class FullSelectionDialog extends ItemSelectDialog {

    public FullSelectionDialog(CaseHeroGame game, int minWorth, int maxWorth, SelectionListener listener) {
        super(minWorth, maxWorth, game, listener);

        this.buildUi();
    }

    @Override
    protected final List<InventoryItem> buildItems() {
        // Only unlocked SkinItem, Glove and LockableItem entries are offered. The Lockable cast
        // needs all three types to implement Lockable.
        List<InventoryItem> items = new ArrayList<>();

        // Read once, while buildUi runs, so inventory changes made after the dialog opens do not
        // show in it.
        for (InventoryItem item : this.game.mainScreen.inventory.items) {
            if (item instanceof SkinItem || item instanceof Glove || item instanceof LockableItem) {
                if (!((Lockable) item).isLocked()) {
                    items.add(item);
                }
            }
        }

        return items;
    }
}
