/*
 * Describes a crate item whose contents are an array of weapons set at construction. Saving keeps
 * only its id, and restoring rebuilds it from this catalog template with the same contents.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;

/**
 * A crate always has zero padding and rotation and GREY rarity.
 */
public final class Crate extends WearItem implements ItemSource {
    private Weapon[] contents;

    public Crate(int itemId, TextureRegion texture, String name, String description, float value, Weapon[] contents) {
        super(itemId, texture, 0, 0, 0, name, description, Rarity.GREY, value);
        this.contents = contents;
    }

    @Override
    public final InventoryItem restore(InvItemData invItem, ItemCatalog itemCatalog) {
        // Ignores the saved data: the new crate takes the template's fields and shares its
        // contents array.
        return new Crate(itemId, texture, name, description, getValue(), contents);
    }

    @Override
    public final InvItemData toData() {
        return new InvItemData(itemId);
    }

    @Override
    public final InventoryItem[] getItems() {
        return contents;
    }
}
