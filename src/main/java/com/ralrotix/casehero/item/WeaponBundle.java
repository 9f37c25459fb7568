/*
 * Defines a grey bundle that holds a fixed weapon array and hands it out through getItems. Saving
 * keeps only the id, and restoring builds a new bundle that shares this instance's weapon array
 * and value.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;

public final class WeaponBundle extends WearItem implements ItemSource {
    public Weapon[] weapons;

    public WeaponBundle(int itemId, TextureRegion bgTexture, String name, float value, Weapon[] weapons) {
        super(itemId, bgTexture, 0, 0, 0, name, "", InventoryItem.Rarity.GREY, value);
        this.weapons = weapons;
    }

    @Override
    public final InventoryItem[] getItems() {
        return weapons;
    }

    @Override
    public final InventoryItem restore(InvItemData data, ItemCatalog catalog) {
        // Ignores data and catalog. The same weapons array is passed along without copying.
        return new WeaponBundle(itemId, texture, name, getValue(), weapons);
    }

    @Override
    public final InvItemData toData() {
        return new InvItemData(itemId);
    }
}
