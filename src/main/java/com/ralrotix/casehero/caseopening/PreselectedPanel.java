/*
 * Opens the selection dialog with a given list already picked, with no worth limits and an empty
 * selection allowed, so apply can return any set of candidates, including none. The candidates are
 * the given items followed by every unlocked SkinItem, Glove or LockableItem in the inventory.
 */
package com.ralrotix.casehero.caseopening;

import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Lockable;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.WearItem;

import java.util.ArrayList;
import java.util.List;

public final class PreselectedPanel extends ItemSelectDialog {
    private List<WearItem> items;

    public PreselectedPanel(CaseHeroGame game, List<WearItem> items, ItemSelectDialog.SelectionListener listener) {
        super(0, 0, game, listener);

        // Set before buildUi because buildItems reads this.items during that call. Filling
        // selectedItems means the first refresh shows these items as picked and keeps them out of
        // the grid.
        this.items = items;
        this.selectedItems.addAll(items);
        // Set before buildUi so that the first refresh already allows an empty selection.
        allowEmpty = true;

        this.buildUi();
    }

    @Override
    protected final List<InventoryItem> buildItems() {
        List<InventoryItem> items = new ArrayList<>();
        // The given items come first so that deselecting one returns it to the grid. An item that
        // is also unlocked in the inventory is listed twice, and removeAll drops both copies while
        // it is picked.
        items.addAll(this.items);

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
