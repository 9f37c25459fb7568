/*
 * Builds a rarity widget from the item's texture, padding, rotation, rarity, name and description,
 * and keeps the item in item.
 */
package com.ralrotix.casehero.widgets;

import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

public class DataItem<T extends InventoryItem> extends RarityItemWidget {
    T item;

    public DataItem(Assets assets, T item) {
        super(item.texture, item.padX, item.padY, item.rotation, assets, item.rarity, item.name, item.description);
        this.item = item;
    }
}
