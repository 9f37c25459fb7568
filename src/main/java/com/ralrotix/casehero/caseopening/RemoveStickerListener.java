/*
 * Handles a click on a sticker shown in the slot panel. It takes the edited weapon's data, drops
 * one matching sticker id from it and rebuilds editedWeapon from that data and the game catalog.
 * It then swaps the preview's weapon view for a fresh one and takes the clicked widget out of the
 * slot panel.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.Sticker;
import com.ralrotix.casehero.widgets.CenteredImageWidget;

import java.util.Iterator;
import java.util.List;

final class RemoveStickerListener extends ClickListener {
    final StickerApplier stickerApplier;
    final Sticker sticker;
    final CenteredImageWidget widget;
    RemoveStickerListener(StickerApplier stickerApplier, Sticker sticker, CenteredImageWidget widget) {
        super();
        this.stickerApplier = stickerApplier;
        this.sticker = sticker;
        this.widget = widget;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // update the weapon view
        InvItemData weaponData = stickerApplier.editedWeapon.toData();
        // The list is edited in place, and it is weaponData, not the list, that is handed to
        // loadWeapon below.
        List<Integer> stickerIds = weaponData.getStickers();

        // Only the first matching id goes: with ids [4, 7, 4] and itemId 4, the list becomes [7,
        // 4], so a second copy of the same sticker stays on the weapon.
        Iterator<Integer> iterator = stickerIds.iterator();
        while (iterator.hasNext()) {
            int curId = iterator.next();
            if(curId == sticker.itemId) {
                iterator.remove();
                break;
            }
        }


        stickerApplier.editedWeapon = stickerApplier.editedWeapon.loadWeapon(weaponData, stickerApplier.game.catalog);
        // Assumes child 0 of the preview is the current weapon view; the new view is then appended
        // in its place.
        stickerApplier.itemPreview.removeActor(stickerApplier.itemPreview.children.get(0));
        stickerApplier.itemPreview.add(stickerApplier.editedWeapon.createWeaponView(stickerApplier.game.assets));


        // remove it from the slot panel
        stickerApplier.slotPanel.removeActor(widget);
    }
}
