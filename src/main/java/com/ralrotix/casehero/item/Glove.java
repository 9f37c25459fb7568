/*
 * Models a glove that always has RED rarity and carries a wear grade, a lock flag and an optional
 * flat value held in a StoredInt. toData writes the wear ordinal, the lock flag and the flat value
 * into an InvItemData. restore, called on a catalog instance, copies that instance's display
 * fields and reads the same three values back, so the two methods must change together. Display
 * names live in a static table that loadNames fills from the item table and getName reads.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.ads.ItemTable;
import com.ralrotix.casehero.widgets2.StoredInt;
import com.ralrotix.casehero.widgets.ProgressItemWidget;
import com.ralrotix.casehero.widgets.RarityItemWidget;

public final class Glove extends WearItem implements Wearable, Lockable {
    public Wear wear;

    public boolean locked;

    private StoredInt flatValue;

    /**
     * Must run before any getName call, since NAMES stays null until then. The entries are built
     * in a fixed order, Bloodhound at index 0 through Hydra at index 6, with the translated word
     * appended to every name except Hand Wraps.
     */
    public static void loadNames(ItemTable itemTable) {
        String glove = itemTable.translate("item_glove");
        NAMES = new String[]{"Bloodhound " + glove, "Driver " + glove, "Hand Wraps", "Moto " + glove, "Specialist " + glove, "Sport " + glove, "Hydra " + glove};
    }

    /**
     * Display names of the glove types
     */
    private static String[] NAMES;

    public static final class GloveType {
        /**
         * The constructor is not public, so the class serves only as a holder for the int
         * constants.
         */
        protected GloveType() {

        }

        public final static int BLOODHOUND = 1;
        public final static int DRIVER = 2;
        public final static int HAND_WRAPS = 3;
        public final static int MOTO = 4;
        public final static int SPECIALIST = 5;
        public final static int SPORT = 6;
        public final static int HYDRA = 7;

        private static final int[] TYPES = new int[]{
                BLOODHOUND, DRIVER, HAND_WRAPS, MOTO, SPECIALIST, SPORT, HYDRA
        };
    }

    /**
     * Indexes NAMES directly, so only 0 to 6 are valid and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getName(int type) {
        return NAMES[type];
    }

    public Glove(int itemId, TextureRegion bgTexture, int padX, int padY, float rotation, String name, String description, float value) {
        // Rarity is always RED, so gloves pass the sell list's rarity filter.
        super(itemId, bgTexture, padX, padY, rotation, name, description, InventoryItem.Rarity.RED, value);
    }

    @Override
    public final InvItemData toData() {
        // The ext field holds the wear as its ordinal, which restore turns back into a Wear. This
        // means the order of the Wear constants is part of the saved format.
        InvItemData data = new InvItemData(itemId);
        data.setExt(wear.ordinal());
        data.setLocked(locked);
        // getFlatValue may return null here, and an out-of-range stored value is written as 0.
        data.setFlat(getFlatValue());
        return data;
    }

    @Override
    public final Wear getWear() {
        return wear;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Returns null when no flat value was ever set. A stored value outside 0..100 resets the
     * stored value to 0, and 0 is returned.
     */
    public final Integer getFlatValue() {
        if (flatValue == null) return null;
        int value = flatValue.getValue();
        if (value < 0 || value > 100) {
            // The reset is written back to the StoredInt, so the stored value stays 0 on later
            // reads too. For example, a stored 250 becomes 0 from then on.
            setFlatValue(0);
            value = 0;
        }
        return value;
    }

    private void setFlatValue(Integer flatValue) {
        // A null argument leaves any existing value in place, so restoring data without a flat
        // value keeps flatValue null.
        if (flatValue == null) return;
        // The StoredInt is created on the first non-null set and reused after that.
        if (this.flatValue == null) {
            this.flatValue = new StoredInt(flatValue);
        } else
            this.flatValue.setValue(flatValue);
    }

    @Override
    public final InventoryItem restore(InvItemData data, ItemCatalog catalog) {
        Glove glove = new Glove(itemId, texture, padX, padY, rotation, name, description, getValue());
        // Reverses the ordinal written by toData. An ext outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        glove.wear = Wear.values()[data.getExt()];
        glove.locked = data.isLocked();
        glove.setFlatValue(data.getFlat());
        return glove;
    }

    @Override
    public final RarityItemWidget createView(Assets assets) {
        // Gloves use a progress widget in place of the default rarity widget built by
        // InventoryItem.
        return new ProgressItemWidget(assets, this);
    }
}
