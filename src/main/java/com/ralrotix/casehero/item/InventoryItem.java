/*
 * Base type for every inventory item. It holds the shared display fields: id, texture, padding,
 * rotation, name, description and rarity. It also defines the save/restore pair that subclasses
 * implement, where toData turns an item into an InvItemData and restore rebuilds an item from one
 * plus the catalog. A static comparator sorts items by rarity, and createView builds the default
 * widget from the display fields.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.widgets.RarityItemWidget;

import java.util.Comparator;

public abstract class InventoryItem {

    /**
     * A raw comparator that casts both arguments, so passing anything other than an InventoryItem
     * throws ClassCastException. It sorts by the declaration order of Rarity, so GREY comes first
     * and BROWN last.
     */
    public static Comparator RARITY_ORDER = new Comparator() {
        @Override
        public final int compare(Object o1, Object o2) {
            InventoryItem a = (InventoryItem) o1;
            InventoryItem b = (InventoryItem) o2;
            return a.rarity.compareTo(b.rarity);
        }
    };

    public enum Rarity {
        /**
         * The declaration order sets RARITY_ORDER, so reordering the constants changes sorting.
         * colorName is used as a path segment when marketplace offers are written.
         */
        GREY("grey"), LIGHT_BLUE("light_blue"), BLUE("blue"), PURPLE("purple"), PINK("pink"), RED("red"), GOLD("gold"), BROWN("brown");

        public String colorName;

        Rarity(String colorName) {
            this.colorName = colorName;
        }
    }

    public int itemId;

    public TextureRegion texture;

    public Rarity rarity;

    /**
     * The image's rotation in degrees; most items pass 0 here.
     */
    public float rotation;


    /**
     * Pixel offsets passed to the widget along with the texture.
     */
    public int padX, padY;

    public String name;

    public String description;

    public InventoryItem(int itemId, TextureRegion texture, int padX, int padY, float rotation, String name, String description, Rarity rarity) {
        this.itemId = itemId;
        this.texture = texture;
        this.padX = padX;
        this.padY = padY;
        this.rotation = rotation;
        this.name = name;
        this.description = description;
        this.rarity = rarity;
    }

    public final String getName() {
        return name;
    }

    public RarityItemWidget createView(Assets assets) {
        return new RarityItemWidget(texture, padX, padY, rotation, assets, rarity, name, description);
    }

    public abstract InvItemData toData();

    /**
     * Subclasses call this on a catalog instance. That instance supplies the display fields, and
     * data supplies the per-copy state.
     */
    public abstract InventoryItem restore(InvItemData data, ItemCatalog catalog);
}
