/*
 * Defines an item source holding two arrays of lockable items, the main variants and the rare
 * extras. It saves only its id and restores from this template.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;

public final class VariantItem extends WearItem implements VariantGroup {
    private LockableItem[] variants;
    private LockableItem[] extras;


    public VariantItem(int itemId, TextureRegion texture, int padX, int padY, float rotation, String name, Rarity rarity, float value, LockableItem[] variants, LockableItem[] extras) {
        // The description is always empty.
        super(itemId, texture, padX, padY, rotation, name, "", rarity, value);
        this.variants = variants;
        this.extras = extras;
    }

    @Override
    public final InventoryItem[] getItems() {
        return variants;
    }

    @Override
    public final InventoryItem[] getRareItems() {
        return extras;
    }

    @Override
    public final InvItemData toData() {
        return new InvItemData(itemId);
    }

    @Override
    public final InventoryItem restore(InvItemData invItem, ItemCatalog itemCatalog) {
        // Ignores the saved data; the restored item gets the same variants and extras array
        // references as the template.
        return new VariantItem(itemId, texture, padX, padY, rotation, name, rarity, getValue(), variants, extras);
    }
}
