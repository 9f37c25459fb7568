/*
 * Defines a skin item with wear, StatTrak, a lock flag and an optional 0 to 100 pattern; toData
 * writes all of these out, and copy reads them back onto a new instance built from this template.
 * getValue turns the stored base value into the shown price by scaling it for wear, pattern and
 * StatTrak.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.widgets.RarityItemWidget;
import com.ralrotix.casehero.widgets.StatTrakItem;
import com.ralrotix.casehero.widgets2.StoredInt;

public class SkinItem extends WearItem implements Wearable, Lockable {
    public Wear wear;
    public boolean statTrak;

    /**
     * Null until setPattern receives a non-null value; until then getPattern returns null.
     */
    private StoredInt patternValue;
    boolean locked;

    public SkinItem(int itemId, TextureRegion texture, int padX, int padY, float rotation, String name, String description, Rarity rarity, float value, boolean statTrak) {
        super(itemId, texture, padX, padY, rotation, name, description, rarity, value);
        this.statTrak = statTrak;
    }

    public SkinItem copy(InvItemData invItem, ItemCatalog itemCatalog) {
        // Passes the unscaled base value so that the copy's getValue does not scale twice.
        SkinItem copy = new SkinItem(itemId, texture, padX, padY, rotation, name, description, rarity, value.getValue(), invItem.isStatTrak());
        // ext holds the wear ordinal, so it must be a valid Wear index.
        copy.wear = Wear.values()[invItem.getExt()];
        copy.locked = invItem.isLocked();
        copy.setPattern(invItem.getFlat());
        return copy;
    }

    public static Integer randomPattern() {
        // MathUtils.random() is in [0, 1), so rounding gives 0 to 100 inclusive.
        return Math.round(MathUtils.random() * 100f);
    }

    @Override
    public InvItemData toData() {
        // wear must be set here, since its ordinal is read.
        InvItemData data = new InvItemData(itemId, wear.ordinal(), statTrak);
        data.setLocked(locked);
        data.setFlat(getPattern());
        return data;
    }

    @Override
    public InventoryItem restore(InvItemData invItem, ItemCatalog itemCatalog) {
        return copy(invItem, itemCatalog);
    }

    @Override
    public RarityItemWidget createView(Assets assets) {
        return createWeaponView(assets);
    }

    public StatTrakItem createWeaponView(Assets assets) {
        return new StatTrakItem(assets, this);
    }

    @Override
    public final Wear getWear() {
        return wear;
    }

    @Override
    public float getValue() {
        // Example: base 100, FIELD_TESTED gives 75, pattern 40 gives 37.5 + 15 = 52.5, and
        // StatTrak gives 57.75. Any other wear, or a null wear, leaves the base unscaled.
        float value = super.getValue();

        // Worse wear conditions scale the base value down
        if (wear == Wear.MINIMAL_WEAR) {
            value *= 0.85;
        } else if (wear == Wear.FIELD_TESTED) {
            value *= 0.75;
        } else if (wear == Wear.WELL_WORN) {
            value *= 0.65;
        } else if (wear == Wear.BATTLE_SCARRED) {
            value *= 0.55;
        }

        // Half of the value is fixed, the other half scales with the pattern (0-100)
        if (getPattern() != null) {
            value = value / 2f + value / 2f * getPattern() / 100f;
        }

        return statTrak ? value * 1.1f : value;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final Integer getPattern() {
        // Null means no pattern, and getValue then skips the pattern scaling.
        if (patternValue == null) {
            return null;
        }
        int value = patternValue.getValue();

        // Out-of-range stored patterns are reset to 0, and 0 is returned
        if (value < 0 || value > 100) {
            // Writes 0 back to storage so the bad value is not seen again.
            setPattern(0);
            value = 0;
        }

        return value;
    }

    protected final void setPattern(Integer pattern) {
        if (pattern == null) {
            // A null leaves any existing pattern unchanged.
            return;
        }
        if (patternValue == null) {
            patternValue = new StoredInt(pattern);
        } else {
            patternValue.setValue(pattern);
        }
    }
}
