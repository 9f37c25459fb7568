/*
 * Defines a gold-rarity case that saves only its item id. Restoring ignores the saved data and
 * builds a fresh case from this instance's id, texture, name and value.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;

public final class EventCase extends WearItem implements ItemSource {
    public EventCase(int itemId, TextureRegion bgTexture, String name, float value) {
        super(itemId, bgTexture, 0, 0, 0, name, "Event Case", InventoryItem.Rarity.GOLD, value);
    }

    @Override
    public final InventoryItem restore(InvItemData data, ItemCatalog catalog) {
        return new EventCase(itemId, texture, name, getValue());
    }

    @Override
    public final InvItemData toData() {
        return new InvItemData(itemId);
    }

    @Override
    public final InventoryItem[] getItems() {
        // Returns null rather than an array, so any caller of getItems must handle null for this
        // item.
        return null;
    }
}
