/*
 * The five wear grades, each with a short and a long display name.
 */
package com.ralrotix.casehero.item;

public enum Wear {
    /**
     * Ordinals are saved as the ext field, so this order must not change. The lowercased shortName
     * is used as a marketplace path segment.
     */
    FACTORY_NEW("FN", "Factory New"), MINIMAL_WEAR("MW", "Minimal Wear"), FIELD_TESTED("FT", "Field Tested"), WELL_WORN("WW", "Well Worn"), BATTLE_SCARRED("BS", "Battle Scarred");

    public String shortName;

    public String longName;

    Wear(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }
}
