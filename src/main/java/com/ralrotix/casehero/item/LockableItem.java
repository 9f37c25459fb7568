/*
 * Defines a generic item that carries only a lock flag beyond its catalog fields. Saving writes
 * the id and the flag, and restoring copies the template's fields and takes just the flag from the
 * saved data. Its view is a LockableWidget.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.widgets.LockableWidget;
import com.ralrotix.casehero.widgets.RarityItemWidget;

public final class LockableItem extends WearItem implements Lockable {
    private boolean locked;

    public LockableItem(int itemId, TextureRegion texture, int padX, int padY, float rotation, String name, String description, Rarity rarity, float value) {
        super(itemId, texture, padX, padY, rotation, name, description, rarity, value);
    }


    @Override
    public final InvItemData toData() {
        // The lock flag is the only per-instance state that is saved.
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
        // getValue here is the plain stored base value, since WearItem does no scaling.
        LockableItem copy = new LockableItem(itemId, texture, padX, padY, rotation, name, description, rarity, getValue());
        copy.locked = invItem.isLocked();
        return copy;
    }

    @Override
    public final RarityItemWidget createView(Assets assets) {
        return new LockableWidget<>(assets, this);
    }
}
