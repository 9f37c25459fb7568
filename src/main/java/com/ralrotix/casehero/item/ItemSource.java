/*
 * Gives access to the items an item contains or hands out.
 */
package com.ralrotix.casehero.item;

public interface ItemSource {
    InventoryItem[] getItems();
}
