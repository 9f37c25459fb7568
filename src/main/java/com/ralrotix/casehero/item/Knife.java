/*
 * Defines the knife skin item, which is always RED and restores from saved data through one shared
 * copy step, so the result stays a Knife. Also holds the localized knife names, which loadNames
 * must fill before getName is called, plus the numeric knife slot ids and the finish labels.
 */
package com.ralrotix.casehero.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.ads.ItemTable;
import com.ralrotix.casehero.backend.entities.InvItemData;

public final class Knife extends SkinItem {
    private static String[] names;

    public Knife(int itemId, TextureRegion texture, int padX, int padY, float rotation, String name, String description, float value, boolean statTrak) {
        super(itemId, texture, padX, padY, rotation, name, description, InventoryItem.Rarity.RED, value, statTrak);
    }


    /**
     * Id, texture, padding, rotation, name and description come from this template. StatTrak, wear,
     * lock and pattern come from the saved data.
     */
    private Knife copyKnife(InvItemData from) {
        // Passes the unscaled base value rather than getValue(), since the new knife's own
        // getValue applies wear, pattern and StatTrak scaling again.
        Knife to = new Knife(itemId, texture, padX, padY, rotation, name, description, value.getValue(), from.isStatTrak());
        // The saved ext field is the wear ordinal; a value outside the Wear constants throws
        // ArrayIndexOutOfBoundsException.
        to.wear = Wear.values()[from.getExt()];
        to.locked= from.isLocked();
        // setPattern ignores a null saved pattern, leaving the knife without a pattern.
        to.setPattern(from.getFlat());
        return to;
    }

    @Override
    public final InventoryItem restore(InvItemData invItem, ItemCatalog itemCatalog) {
        return copyKnife(invItem);
    }


    @Override
    public final SkinItem copy(InvItemData from, ItemCatalog itemCatalog) {
        // Overrides SkinItem.copy, which would build a plain SkinItem, so copies keep the Knife
        // type.
        return copyKnife(from);
    }

    public static void loadNames(ItemTable itemTable) {
        // The translated word is appended to most names; Bayonet, M9 Bayonet and Shadow Daggers
        // are used as they stand.
        String knife = itemTable.translate("item_knife");
        names = new String[]{
            "Bayonet",
            "Butterfly " + knife,
            "Falchion " + knife,
            "Flip " + knife,
            "Gut " + knife,
            "Huntsman " + knife,
            "Karambit " + knife,
            "M9 Bayonet",
            "Shadow Daggers",
            "Bowie " + knife,
            "Navaja " + knife,
            "Stiletto " + knife,
            "Talon " + knife,
            "Ursus " + knife,
            "Classic " + knife,
            "Paracord " + knife,
            "Survival " + knife,
            "Skeleton " + knife,
            "Nomad " + knife
        };
    }

    public static String getName(int ordinal) {
        // Indexes from 0, so getName(0) is Bayonet while SlotIds.BAYONET is 1. Throws
        // NullPointerException before loadNames and ArrayIndexOutOfBoundsException past 18.
        return names[ordinal];
    }

    public static final class SlotIds {
        public static final int BAYONET = 1;
        public static final int BUTTERFLY = 2;
        public static final int FALCHION = 3;
        public static final int FLIP = 4;
        public static final int GUT = 5;
        public static final int HUNTSMAN = 6;
        public static final int KARAMBIT = 7;
        public static final int M9 = 8;
        public static final int SHADOW = 9;
        public static final int BOWIE = 10;
        public static final int NAVAJA = 11;
        public static final int STILETTO = 12;
        public static final int TALON = 13;
        public static final int URSUS = 14;
        public static final int CLASSIC = 15;
        public static final int PARACORD = 16;
        public static final int SURVIVAL = 17;
        public static final int SKELETON = 18;
        public static final int NOMAD = 19;

        /**
         * Lists all 19 ids in the same order as the names array.
         */
        private static final int[] allIds = new int[]{BAYONET, BUTTERFLY, FALCHION, FLIP, GUT, HUNTSMAN, KARAMBIT, M9, SHADOW, BOWIE, NAVAJA, STILETTO, TALON, URSUS, CLASSIC, PARACORD, SURVIVAL, SKELETON, NOMAD};
    }

    public enum Finish {
        BASIC(""), BLUE("Blue Steel"), BOREAL("Boreal Forest"), CASE("Case Hardened"), CRIMSON("Crimson Web"), FADE("Fade"), FOREST("Forest DDPAT"), NIGHT("Night"), SAFARI("Safari Mesh"), SCORCHED("Scorched"), SLAUGHTER("Slaughter"), STAINED("Stained"), URBAN("Urban Masked"), DAMASCUS("Damascus Steel"), DOPPLER("Doppler"), MARBLE("Marble Fade"), TIGER("Tiger Tooth"), GDOPPLER("Gamma Doppler"), FREEHAND("Freehand"), LORE("Lore"), AUTOTRONIC("Autotronic"), BRIGHT("Bright Water"), LAMINATE("Black Laminate"), RUST("Rust Coat"), ULTRAVIOLET("Ultraviolet"), STRIPE("Stripe"), NSTRIPE("Night Stripe");

        public String label;

        Finish(String label) {
            this.label = label;
        }
    }
}
