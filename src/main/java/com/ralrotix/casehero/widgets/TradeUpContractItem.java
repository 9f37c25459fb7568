/*
 * Builds a brown-rarity widget from the trade_up_contract atlas region, padded 12 and -8,
 * unrotated, with a localized title and an empty description.
 */
package com.ralrotix.casehero.widgets;

import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

public final class TradeUpContractItem extends RarityItemWidget {
    public TradeUpContractItem(Assets assets) {
        super(assets.get(Assets.mainAtlas).findRegion("trade_up_contract"), 12, -8, 0, assets, InventoryItem.Rarity.BROWN, assets.get(Assets.languageBundle).get("item_trade_up_contract"), "");
    }
}
