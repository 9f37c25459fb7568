/*
 * Test helpers that stock the inventory without playing and find an item's tile on screen, so
 * tests can open its popup by clicking.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;

/** Shared steps of the inventory tests: give items, find an item's tile. */
public final class Inventories {
    private Inventories() {
    }

    /** Puts catalog items into the player's inventory and saves them, as earlier play would have; Inventory then shows them. */
    public static InventoryItem give(GameDriver driver, int... ids) {
        // Stays null when no ids are passed, and the caller then gets null.
        InventoryItem item = null;
        for (int id : ids) {
            // Each id gets a fresh InvItemData record, which its catalog entry restores into a
            // live item.
            item = driver.game().catalog.items[id].restore(new InvItemData(id), driver.game().catalog);
            driver.game().mainScreen.inventory.items.add(item);
        }
        // Saved once, after all additions, so savedIds reflects the whole batch.
        driver.game().mainScreen.inventory.saveInventory();
        return item;
    }

    /** The image of this item in the unfiltered inventory grid. */
    public static Actor tile(GameDriver driver, InventoryItem item) {
        InventoryScreen inventory = driver.game().mainScreen.inventory;
        // Item cells are taken to be the last children of content, in the same order as items;
        // with 7 children and 5 items, item index 2 sits at cell 7 - 5 + 2 = 4.
        int cell = inventory.content.children.size - inventory.items.size() + inventory.items.indexOf(item);
        // Each cell is a Group whose first child is the clickable image.
        return ((Group) inventory.content.children.get(cell)).children.get(0);
    }
}
