/*
 * Rebuilds the save manager's inventory list from the live items. It returns early if that list is
 * null; otherwise it clears the list and appends each item's toData result. Only the copy loop
 * holds the items lock; the clear runs outside it.
 */
package com.ralrotix.casehero.ads;

import com.ralrotix.casehero.item.InventoryItem;

import java.util.List;

public final class InventorySync implements Runnable {
    final SaveManager saveManager;
    final List<InventoryItem> items;

    public InventorySync(SaveManager saveManager, List<InventoryItem> items) {
        this.saveManager = saveManager;
        this.items = items;
    }
    @Override public final void run() {
        if (saveManager.inventory.getItems() == null)
            return;
        saveManager.inventory.getItems().clear();

        synchronized (items) {
            for (InventoryItem item : items) {
                saveManager.inventory.getItems().add(item.toData());
            }
        }
    }
}
