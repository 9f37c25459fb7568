package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.menu.MainMenu;

/**
 * Commits the stickers chosen in the StickerApplier to the weapon, removes the used sticker items
 * from the inventory, saves, and calls remove() on the dialog.
 */
final class ConfirmApplyListener extends ClickListener {
    final StickerApplier stickerApplier;
    final Weapon weapon;
    final Table dialog;
    ConfirmApplyListener(StickerApplier stickerApplier, Weapon weapon, Table dialog) {
        super();
        this.stickerApplier = stickerApplier;
        this.weapon = weapon;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.stickerApplier.game.assets.playSound(Assets.clickSound);
        // The field is assigned, not copied, so the weapon and editedWeapon refer to the same
        // stickers value.
        this.weapon.stickers = stickerApplier.editedWeapon.stickers;
        // Removes every inventory element equal to an applied sticker. This runs before the save so
        // the saved inventory no longer holds them.
        this.stickerApplier.game.mainScreen.inventory.items.removeAll(stickerApplier.appliedStickers);
        this.stickerApplier.game.mainScreen.inventory.saveInventory();

        // The inventory view is rebuilt only while that menu item is selected.
        if(this.stickerApplier.game.mainScreen.mainMenu.selectedItem == MainMenu.MenuItem.inventory) {
            this.stickerApplier.game.mainScreen.inventory.show();
        }
        dialog.remove();
    }
}
