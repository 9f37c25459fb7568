package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.widgets2.StoredFloat;

/**
 * Holds the base wear value in a StoredFloat. SkinItem overrides getWearValue to scale it.
 */
public abstract class WearItem extends InventoryItem {
    protected StoredFloat wearValue;

    public WearItem(int itemId, TextureRegion texture, int padX, int padY, float weight, String name, String description, Rarity rarity, float wearValue) {
        super(itemId, texture, padX, padY, weight, name, description, rarity);
        this.wearValue = new StoredFloat(wearValue);
    }

    public float getWearValue() {
        return wearValue.getValue();
    }
}
