package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

/**
 * Selects the RED rarity filter. The All label loses its highlight, and on first use the wear
 * panel is built in its scroll pane form. Only the red marker gets visible set to true.
 */
final class RedFilterListener extends ClickListener {
    final MarketplaceFilter filter;
    final TextButton allButton;
    final Table parent;
    final Image redMarker;
    final Image pinkMarker;
    final Image purpleMarker;

    RedFilterListener(MarketplaceFilter filter, TextButton allButton, Table parent, Image redMarker, Image pinkMarker, Image purpleMarker) {
        super();
        this.filter = filter;
        this.allButton = allButton;
        this.parent = parent;
        this.redMarker = redMarker;
        this.pinkMarker = pinkMarker;
        this.purpleMarker = purpleMarker;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        allButton.setText(filter.game.texts.translate("marketplace_all"));

        // mainContainer is null before the first colour pick and after a reset, so the panel is
        // built once between resets.
        if(filter.mainContainer == null) {
            filter.build(parent, false);
        }

        redMarker.visible = true;
        pinkMarker.visible = false;
        purpleMarker.visible = false;

        // colorFilter is set between clearing and loading, so the reload shows red items.
        filter.owner.clearItems();
        filter.colorFilter = InventoryItem.Rarity.RED;
        filter.owner.refresh();

        filter.game.assets.playSound(Assets.clickSound);
    }
}
