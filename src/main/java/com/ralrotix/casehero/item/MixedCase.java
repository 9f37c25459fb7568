/*
 * Defines a case that holds a weapon list plus a single pool built by flattening any number of
 * item groups. The pool is sized in a first pass and filled in a second. Saving keeps only the id.
 * Restoring and the copy constructor reuse the same weapon and pool arrays, not copies.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;

/**
 * getItems returns the weapons. getRareItems returns every given group flattened into one pool.
 */
public final class MixedCase extends WearItem implements VariantGroup {
    /**
     * Every element of every group passed to the constructor, in argument order.
     */
    private InventoryItem[] pool;

    private Weapon[] weapons;

    public MixedCase(int itemId, TextureRegion bgTexture, String name, float value, Weapon[] weapons, InventoryItem[]... items) {
        super(itemId, bgTexture, 0, 0, 0, name, "", InventoryItem.Rarity.GREY, value);

        this.weapons = weapons;

        // Two groups of 3 and 2 items give a pool of 5, filled as the first group's items and then
        // the second's.
        int poolSize = 0;
        for (InventoryItem[] group : items) poolSize += group.length;

        pool = new InventoryItem[poolSize];

        int i = 0;
        for (InventoryItem[] group : items) {
            for (InventoryItem item : group) {
                pool[i] = item;
                i++;
            }
        }
    }

    /**
     * Copies the fields and shares the weapons and pool arrays, so a change to an element is
     * visible through both cases.
     */
    public MixedCase(MixedCase mixedCase) {
        super(mixedCase.itemId, mixedCase.texture, mixedCase.padX, mixedCase.padY, mixedCase.rotation, mixedCase.name, mixedCase.description, mixedCase.rarity, mixedCase.getValue());
        this.weapons = mixedCase.weapons;
        this.pool = mixedCase.pool;
    }

    @Override
    public final InventoryItem[] getRareItems() {
        return pool;
    }

    @Override
    public final InvItemData toData() {
        return new InvItemData(itemId);
    }

    @Override
    public final InventoryItem restore(InvItemData data, ItemCatalog catalog) {
        // Passes pool as a single group, so the flattening loop yields a pool with the same
        // contents. The saved data is not read.
        return new MixedCase(itemId, texture, name, getValue(), weapons, pool);
    }

    @Override
    public final InventoryItem[] getItems() {
        return weapons;
    }
}
