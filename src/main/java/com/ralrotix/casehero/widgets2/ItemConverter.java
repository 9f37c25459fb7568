/*
 * Converts inventory items to their stored InvItemData records and back, keeping list order.
 * Restoring uses each record's id as an index into catalog.items, and that entry rebuilds the item
 * from the record and the catalog.
 */
package com.ralrotix.casehero.widgets2;

import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemConverter {
    public static List<InvItemData> toInvItems(List<? extends InventoryItem> items) {
        List<InvItemData> invItemData = new ArrayList<>();
        for(int i = 0 ;i<items.size();i++)invItemData.add(items.get(i).toData());
        return invItemData;
    }
    public static  <T extends InventoryItem> List<T> fromInvItems(List<InvItemData> items, ItemCatalog catalog) {
        List<T> inventoryItems= new ArrayList<>();
        for(InvItemData itemData:items){
            int id = itemData.getId();
            // An id outside the bounds of catalog.items throws ArrayIndexOutOfBoundsException.
            inventoryItems.add((T) catalog.items[id].restore(itemData, catalog));
        }
        return inventoryItems;
    }
}
