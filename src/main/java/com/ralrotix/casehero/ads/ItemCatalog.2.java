package com.ralrotix.casehero.ads;

import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.item.Crate;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.item.Sticker;
import com.ralrotix.casehero.item.StickerPack;
import com.ralrotix.casehero.item.VariantItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.WeaponBundle;

// Helpers that build catalog entries of each item kind and store them in the items array.
public final class ItemCatalog {

    private static final int MIN_NAME_LENGTH_FOR_NEW_LINE = 20;

    /**
     * Entries are indexed by their id, so ids must lie in 0..1027; adding a repeated id replaces
     * the earlier entry.
     */
    public final InventoryItem[] items = new InventoryItem[1028];

    private CaseHeroGame context;

    private MixedCase addCase(int id, String title, String name, float price, Weapon[] weapons, InventoryItem[]... pool) {
        MixedCase item = new MixedCase(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(title), wrapTitle(name), price, weapons, pool);
        items[id] = item;
        return item;
    }

    private StickerPack addCollection(int id, String title, String name, float price, Sticker... pool) {
        StickerPack item = new StickerPack(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(title), wrapTitle(name), price, pool);
        items[id] = item;
        return item;
    }

    private Crate addCrate(int id, String title, String iconCaseImage, String name, float price, Weapon[] weapons) {
        // Unlike the other containers, the crate name is stored as given, without wrapTitle.
        Crate item = new Crate(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(title), iconCaseImage, name, price, weapons);
        items[id] = item;
        return item;
    }

    private WeaponBundle addCaseItem(int id, String title, String name, float price, Weapon[] weapons) {
        WeaponBundle item = new WeaponBundle(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(title), wrapTitle(name), price, weapons);
        items[id] = item;
        return item;
    }

    private Knife addWeapon(int id, String name, int index, int fallbackName, float value, int kind, Knife.Finish finish, float price) {
        // The kind argument is one-based; getName receives it reduced by one.
        Knife item = new Knife(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(name), index, fallbackName, value, Knife.getName(kind - 1), finish.label, price, false);
        items[id] = item;
        return item;
    }

    private Knife addKnife(int id, String name, int kind, Knife.Finish finish, float price) {
        // Knives added here pass zero for the index, fallback name and value arguments.
        Knife item = new Knife(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(name), 0, 0, 0.0f, Knife.getName(kind - 1), finish.label, price, false);
        items[id] = item;
        return item;
    }

    private Glove addAgent(int id, String name, int kind, String nightMode, float price) {
        Glove item = new Glove(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(name), 0, 0, 0.0f, Glove.getName(kind - 1), nightMode, price);
        items[id] = item;
        return item;
    }

    private Weapon addSkin(int id, String name, String shortName, String additionalImage, InventoryItem.Rarity rarity, float price) {
        Weapon item = new Weapon(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(name), shortName, additionalImage, rarity, price, false);
        items[id] = item;
        return item;
    }

    private Sticker addSticker(int id, String name, String texture, InventoryItem.Rarity rarity, float price) {
        Sticker item = new Sticker(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(name), texture, rarity, price);
        items[id] = item;
        return item;
    }

    private LockableItem addMusicKit(int id, String name, String texture, InventoryItem.Rarity rarity, float price) {
        LockableItem item = new LockableItem(id, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(name), 0, 0, 0.0f, "Music", texture, rarity, price);
        items[id] = item;
        return item;
    }

    // Always stored in slot 700 of the catalog.
    private VariantItem addSpecialKnife(String title, String name, InventoryItem.Rarity rarity, LockableItem[] items, LockableItem[] types) {
        VariantItem item = new VariantItem(700, context.styleFactory.createStyle(Assets.itemsAtlas).createLabel(title), 0, 0, 0.0f, wrapTitle(name), rarity, 100.0f, items, types);
        // The parameter named items shadows the field, hence this.items; whatever was in slot 700
        // is replaced, and the price is fixed at 100.
        this.items[700] = item;
        return item;
    }

    // Breaks long names onto two lines before the second-to-last (four or more words) or last word.
    private static String wrapTitle(String name) {
        // Names shorter than 20 characters stay on one line.
        if (name.length() >= MIN_NAME_LENGTH_FOR_NEW_LINE) {
            String[] parts = name.split(" ");
            if (parts.length >= 4) {
                // String.replace swaps every occurrence of the space and word, so a repeated word
                // breaks at each one. "Operation Phoenix Weapon Case" (29 characters) becomes
                // "Operation Phoenix\nWeapon Case".
                return name.replace(" " + parts[parts.length - 2], "\n" + parts[parts.length - 2]);
            } else {
                // A single word has no leading space to match, so such a name comes back
                // unchanged.
                return name.replace(" " + parts[parts.length - 1], "\n" + parts[parts.length - 1]);
            }
        } else {
            return name;
        }
    }

}
