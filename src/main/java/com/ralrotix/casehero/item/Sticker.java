/*
 * Defines a lockable sticker item with zero padding and rotation. Its saved form is its id and
 * lock flag, and restoring rebuilds it from this template.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.widgets.LockableWidget;
import com.ralrotix.casehero.widgets.RarityItemWidget;
import com.ralrotix.casehero.ads.Assets;

public final class Sticker extends WearItem implements Lockable {
    private boolean locked;

    public Sticker(int itemId, TextureRegion texture, String name, Rarity rarity, float value) {
        // The name field is always "Sticker", and the given name is kept as the description.
        super(itemId, texture, 0, 0, 0, "Sticker", name, rarity, value);
    }


    @Override
    public final InvItemData toData() {
        InvItemData data = new InvItemData(itemId);
        data.setLocked(locked);
        return data;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }


    @Override
    public final InventoryItem restore(InvItemData invItem, ItemCatalog itemCatalog) {
        // Passes description back as the name argument, so the constructor puts the sticker's own
        // name into description again.
        Sticker copy = new Sticker(itemId, texture, description, rarity, getValue());
        copy.locked = invItem.isLocked();
        return copy;
    }

    @Override
    public final RarityItemWidget createView(Assets assets) {
        return new LockableWidget<>(assets, this);
    }
}
