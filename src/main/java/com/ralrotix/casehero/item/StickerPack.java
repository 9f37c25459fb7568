/*
 * Defines a grey pack that holds a fixed list of stickers and exposes them through getItems.
 * Saving keeps only the item id.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;

public final class StickerPack extends WearItem implements ItemSource {
    private Sticker[] items;

    public StickerPack(int itemId, TextureRegion bgTexture, String name, float value, Sticker... items) {
        super(itemId, bgTexture, 0, 0, 0, name, "", InventoryItem.Rarity.GREY, value);
        // Keeps the varargs array as given. When the caller passes an array, the pack and the
        // caller share it.
        this.items = items;
    }

    @Override
    public final InventoryItem[] getItems() {
        return items;
    }

    @Override
    public final InventoryItem restore(InvItemData data, ItemCatalog catalog) {
        // Ignores data and catalog. The copy reuses this instance's stickers and value.
        return new StickerPack(itemId, texture, name, getValue(), items);
    }

    @Override
    public final InvItemData toData() {
        // Only the id is written, so the stickers come from the catalog instance on restore.
        return new InvItemData(itemId);
    }
}
