package com.ralrotix.casehero.widgets;

import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

public final class RareItem extends RarityItemWidget {
    public RareItem(Assets assets) {
        // Wraps the localized text in asterisks. Padding and rotation are zero and the description
        // is empty.
        super(assets.get(Assets.mainAtlas).findRegion("rare"), 0, 0, 0, assets, InventoryItem.Rarity.GOLD, "* " + assets.get(Assets.languageBundle).get("item_rare_special") + " *", "");
    }
}
