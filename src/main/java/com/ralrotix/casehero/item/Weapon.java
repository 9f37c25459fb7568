/*
 * Defines a weapon skin that adds stickers to SkinItem. Its value is the base value plus every
 * sticker's value. toData saves the wear ordinal, the StatTrak flag, the sticker ids, the lock
 * flag and the pattern. restore and copy both go through loadWeapon, which reads these back and
 * looks up each sticker id in the catalog's item array. Views are built as an image row widget.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.widgets.ImageRowWidget;
import com.ralrotix.casehero.widgets.RarityItemWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A SkinItem that can carry stickers. Stickers are saved by id and restored through the catalog.
 */
public final class Weapon extends SkinItem {

    /**
     * Null when the weapon has no stickers. getValue and toData both check for null before
     * iterating.
     */
    public Sticker[] stickers;

    @Override
    public final RarityItemWidget createView(Assets assets) {
        return createWeaponView(assets);
    }

    @Override
    public final InventoryItem restore(InvItemData data, ItemCatalog catalog) {
        return loadWeapon(data, catalog);
    }

    @Override
    public final SkinItem copy(InvItemData data, ItemCatalog catalog) {
        return loadWeapon(data, catalog);
    }

    public Weapon(int itemId, TextureRegion bgTexture, String name, String description, Rarity rarity, float value, boolean statTrak) {
        super(itemId, bgTexture, 0, 0, 0, name, description, rarity, value, statTrak);
    }

    public enum WeaponType {
        AK47("AK-47"),
        AUG("AUG"),
        AWP("AWP"),
        FAMAS("Famas"),
        G3SG1("G3SG1"),
        GALIL("Galil AR"),
        M4A1S("M4A1-S"),
        M4A4("M4A4"),
        SCAR("SCAR-20"),
        SG553("SG 553"),
        SSG08("SSG 08"),
        MAC10("MAC-10"),
        MP7("MP7"),
        MP9("MP9"),
        BIZON("PP-Bizon"),
        P90("P90"),
        UMP45("UMP-45"),
        MAG7("MAG-7"),
        NOVA("Nova"),
        SAWEDOFF("Sawed-off"),
        XM1014("XM1014"),
        M249("M249"),
        NEGEV("Negev"),
        CZ75("CZ75-AUTO"),
        DEAGLE("Desert Eagle"),
        DUAL("Dual Berettas"),
        FIVESEVEN("Five-SeveN"),
        GLOCK("Glock-18"),
        P2000("P2000"),
        P250("P250"),
        TEC9("Tec-9"),
        USPS("USP-S"),
        REVOLVER("Revolver R8"),
        MP5SD("MP5-SD");

        private String displayName;

        WeaponType(String displayName) {
            this.displayName = displayName;
        }

        public final String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Sticker values are added to the base. Base 0.2 with stickers 0.05 and 0.1 gives 0.35.
     */
    @Override
    public final float getValue() {
        float value = super.getValue();
        // With no stickers, this is just the base value.
        if (stickers == null) return value;
        for (Sticker sticker : stickers) value += sticker.getValue();
        return value;
    }

    /**
     * Builds a new weapon from this instance's display fields and the saved per-copy state. The
     * result is the same for restore and copy.
     */
    public final Weapon loadWeapon(InvItemData data, ItemCatalog catalog) {
        // Uses the stored base value directly, not getValue, so the prototype's sticker values are
        // not folded into the new weapon's base.
        Weapon weapon = new Weapon(itemId, texture, name, description, rarity, value.getValue(), data.isStatTrak());
        if (data.getStickers() != null) {
            weapon.stickers = new Sticker[data.getStickers().size()];
            for (int i = 0; i < data.getStickers().size(); i++) {
                // Each saved id indexes the catalog's item array, and the entry must be a Sticker
                // or the cast throws ClassCastException.
                weapon.stickers[i] = (Sticker) catalog.items[data.getStickers().get(i)];
            }
        }
        // ext holds the Wear ordinal that toData writes.
        weapon.wear = Wear.values()[data.getExt()];
        // For weapons, the flat field carries the pattern, while Glove uses the same field for its
        // flat value.
        weapon.setPattern(data.getFlat());
        weapon.locked = data.isLocked();
        return weapon;
    }

    @Override
    public final InvItemData toData() {
        // The sticker list is set only when stickers exist. This keeps it null in the data, so
        // loadWeapon leaves the stickers null.
        InvItemData data = new InvItemData(itemId, wear.ordinal(), statTrak);
        if (stickers != null) {
            List<Integer> stickerIds = new ArrayList<>();
            for (Sticker sticker : stickers) {
                stickerIds.add(sticker.itemId);
            }
            data.setStickers(stickerIds);
        }
        data.setLocked(locked);
        data.setFlat(getPattern());
        return data;
    }

    public final ImageRowWidget createWeaponView(Assets assets) {
        return new ImageRowWidget(assets, this);
    }
}
