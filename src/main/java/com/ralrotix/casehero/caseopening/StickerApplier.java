package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Sticker;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.widgets.CenteredImageWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a sticker preview for one weapon. Up to three stickers from the inventory can be placed
 * or taken off, and editedWeapon tracks the result. ConfirmApplyListener later copies the result
 * onto the weapon and takes the used stickers out of the inventory.
 */
public final class StickerApplier {
    /**
     * Shows the view of the modified weapon
     */
    Table itemPreview;
    /**
     * A copy of the weapon with the stickers placed so far
     */
    Weapon editedWeapon;
    /**
     * The weapon we want to modify
     */
    Weapon weapon;
    /**
     * Holds the applied stickers
     */
    Table slotPanel;
    /**
     * The sticker table
     */
    Table stickerTable;
    /**
     * The stickers applied to the weapon
     */
    List<InventoryItem> appliedStickers;
    /**
     * The game instance
     */
    CaseHeroGame game;

    /**
     * Constructor
     * @param game The game
     */
    public StickerApplier(CaseHeroGame game) {
        this.game = game;
        // Starts empty, so the first refresh() lists every sticker in the inventory.
        this.appliedStickers = new ArrayList<>();
    }

    /**
     * Fills the container with the not yet applied stickers from the inventory
     */
    final void refresh() {
        this.stickerTable.clear();

        // Stickers already in appliedStickers are skipped, so each sticker item can be placed
        // once. The contains check uses equals.
        for (InventoryItem item : this.game.mainScreen.inventory.items) {
            if(item instanceof Sticker && !this.appliedStickers.contains(item)) {
                final CenteredImageWidget widget = new CenteredImageWidget(item.texture, 0, 0, 0);
                widget.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // at most 3 stickers fit on a weapon
                        if(slotPanel.children.size >= 3) {
                            return;
                        }

                        // add the sticker to the busy slots
                        appliedStickers.add(item);

                        // add it to the slots panel
                        slotPanel.add(widget);
                        slotPanel.row();

                        // remove it from the sticker list
                        stickerTable.removeActor(widget);

                        // remove the original add sticker listener
                        widget.removeListener(this);

                        // add a listener for remove
                        widget.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                // remove the sticker from the weapon
                                InvItemData weaponData = editedWeapon.toData();
                                List<Integer> stickerIds = weaponData.getStickers();
                                // With no list yet, an empty one is stored and the loop below
                                // removes nothing.
                                if(stickerIds == null) {
                                    stickerIds = new ArrayList<>();
                                    weaponData.setStickers(stickerIds);
                                }
                                // Only the first matching id is removed, so if the same id appears
                                // twice, one click takes off one.
                                Iterator<Integer> iterator = stickerIds.iterator();
                                while (iterator.hasNext()) {
                                    if(iterator.next().intValue() == item.itemId) {
                                        iterator.remove();
                                        break;
                                    }
                                }

                                // free the slot
                                appliedStickers.remove(item);

                                // update the weapon view
                                editedWeapon = editedWeapon.loadWeapon(weaponData, game.catalog);
                                itemPreview.removeActor(itemPreview.children.get(0));
                                itemPreview.add(editedWeapon.createWeaponView(game.assets));

                                // remove it from the slot panel and list it again
                                slotPanel.removeActor(widget);
                                refresh();
                            }
                        });

                        // update the weapon view
                        InvItemData weaponData = editedWeapon.toData();
                        List<Integer> stickerIds = weaponData.getStickers();
                        // A weapon without a sticker list gets a new one that holds just this id.
                        if(stickerIds == null) {
                            stickerIds = new ArrayList<>();
                            stickerIds.add(item.itemId);
                            weaponData.setStickers(stickerIds);
                        }
                        else {
                            stickerIds.add(item.itemId);
                        }
                        editedWeapon = editedWeapon.loadWeapon(weaponData, game.catalog);
                        itemPreview.removeActor(itemPreview.children.get(0));
                        itemPreview.add(editedWeapon.createWeaponView(game.assets));
                    }
                });

                this.stickerTable.add(widget);
                this.stickerTable.row();

            }
        }
    }
}
