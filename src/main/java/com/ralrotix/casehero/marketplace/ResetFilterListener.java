/*
 * Handles a click on the rarity reset control. It undoes what the rarity listeners and the wear
 * buttons set, then reloads the owner's items with both filters null.
 */
package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;

/**
 * Clears the rarity filter, restores the All highlight and drops the wear panel with its choice,
 * so the next panel's All matches what is loaded.
 */
final class ResetFilterListener extends ClickListener {
    final MarketplaceFilter filter;
    final TextButton allButton;
    final Image redMarker;
    final Image pinkMarker;
    final Image purpleMarker;

    /**
     * Takes no parent table, because this listener only removes the panel and never builds it.
     */
    ResetFilterListener(MarketplaceFilter filter, TextButton allButton, Image redMarker, Image pinkMarker, Image purpleMarker) {
        super();
        this.filter = filter;
        this.allButton = allButton;
        this.redMarker = redMarker;
        this.pinkMarker = pinkMarker;
        this.purpleMarker = purpleMarker;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The colour markup marks this All button as the active choice again.
        allButton.setText("[#ff1744]" + filter.game.texts.translate("marketplace_all") + "[]");

        // The panel is removed but not rebuilt, so the next rarity click finds mainContainer null
        // and builds a new one.
        if(filter.mainContainer != null) {
            filter.mainContainer.remove();
            filter.mainContainer = null;
        }
        filter.wearFilter = null;

        // All three markers are hidden because no rarity is selected.
        redMarker.visible = false;
        pinkMarker.visible = false;
        purpleMarker.visible = false;

        // Same order as the other listeners: clear the items, set the filter, then refresh.
        filter.owner.clearItems();
        filter.colorFilter = null;
        filter.owner.refresh();

        filter.game.assets.playSound(Assets.clickSound);
    }
}
