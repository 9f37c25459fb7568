/*
 * Loads the language bundle from Assets and uses it to write translated text into shared static
 * places: the no-ads purchase title and description, the knife and glove names, and
 * MarketplaceScreen.labels. Creating an instance overwrites all of these, so the last one built
 * decides their language. translate and translateFormat then look up keys in the same bundle.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.utils.I18NBundle;
import com.ralrotix.casehero.backend.Purchases;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;

public final class ItemTable {
    private I18NBundle bundle;

    public ItemTable(Assets assets) {
        // Assigned first because every translate call below reads it.
        this.bundle = assets.get(Assets.languageBundle);
        Purchases.PurchaseType.NO_ADS.title = translate("iap_no_ads_title");
        Purchases.PurchaseType.NO_ADS.description = translate("iap_no_ads_desc");

        // Each loader receives this instance with its bundle already set.
        Knife.loadNames(this);
        Glove.loadNames(this);
        // Each row holds three strings. Only the third string of the knife, glove and music rows
        // goes through the bundle; the weapon rows keep fixed text.
        MarketplaceScreen.labels = new String[][] {
            { "knife_bayonet_autotronic", "knife", translate("item_knife") },
            { "glove_blood_bronzed", "glove", translate("item_glove") },
            { "music_life", "music", translate("settings_music") },
            { "awp_phoenix", "awp", "AWP" },
            { "ak47_gamma2", "ak-47", "AK-47" },
            { "m4a1s_chroma2", "m4a1-s", "M4A1-S" },
            { "m4a4_chroma", "m4a4", "M4A4" },
            { "famas_gamma2", "famas", "Famas" },
            { "galil_chroma", "galilar", "Galil AR" },
            { "aug_gamma2", "aug", "AUG" },
            { "sg553_falchion", "sg553", "SG 553" },
            { "scar_gamma", "scar-20", "SCAR-20" },
            { "g3sg1_revolver", "g3sg1", "G3SG1" },
            { "ssg08_shadow", "ssg08", "SSG 08" },
            /* SMGS */
            { "p90_phoenix", "p90", "P90" },
            { "bizon_chroma3", "pp-bizon", "PP-Bizon" },
            { "ump45_chroma2", "ump-45", "UMP-45" },
            { "mac10_chroma", "mac-10", "MAC-10" },
            { "mp9_falchion", "mp9", "MP9" },
            { "mp7_falchion", "mp7", "MP7" },
            { "xm1014_vanguard", "xm1014", "XM1014" },
            { "sawedoff_chroma", "sawed-off", "Sawed-off" },
            { "mag7_wildfire", "mag-7", "MAG-7" },
            { "nova_phoenix", "nova", "Nova" },
            /* Heavy */
            { "negev_falchion", "negev", "Negev" },
            { "m249_shadow", "m249", "M249" },
            /* PISTOLS */
            { "deagle_chroma2", "deserteagle", "Desert Eagle" },
            { "fiveseven_breakout", "five-seven", "Five-SeveN" },
            { "usps_shadow", "usp-s", "USP-S" },
            { "p2000_vanguard", "p2000", "P2000" },
            { "glock_breakout", "glock-18", "Glock-18" },
            { "tec9_revolver", "tec-9", "Tec-9" },
            { "p250_chroma3", "p250", "P250" },
            { "cz75_chroma3", "cz75-auto", "CZ75-AUTO" },
            { "revolver_revolver", "revolverr8", "Revolver R8" },
            { "dual_chroma", "dualberettas", "Dual Berettas" },
        };
    }

    public final String translate(final String key) {
        return this.bundle.get(key);
    }

    /**
     * Fills the key's pattern with args through I18NBundle.format; for example, a pattern
     * containing {0} with the single argument 5 yields text containing 5.
     */
    public final String translateFormat(final String key, Object... args) {
        return this.bundle.format(key, args);
    }
}
