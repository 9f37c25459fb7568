package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.widgets2.StoredFloat;

/**
 * Holds the item's base value in a StoredFloat. SkinItem overrides getValue to scale it.
 */
public abstract class WearItem extends InventoryItem {
    protected StoredFloat value;

    public WearItem(int itemId, TextureRegion texture, int padX, int padY, float rotation, String name, String description, Rarity rarity, float value) {
        super(itemId, texture, padX, padY, rotation, name, description, rarity);
        this.value = new StoredFloat(value);
    }

    public float getValue() {
        return value.getValue();
    }
}
