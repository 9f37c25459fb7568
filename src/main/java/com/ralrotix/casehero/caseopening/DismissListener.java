package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;

/**
 * Leaves the weapon, the inventory and appliedStickers as they were. It only plays the click sound
 * and calls remove() on the dialog.
 */
final class DismissListener extends ClickListener {
    final StickerApplier stickerApplier;
    final Table dialog;
    DismissListener(StickerApplier stickerApplier, Table dialog) {
        super();
        this.stickerApplier = stickerApplier;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        stickerApplier.game.assets.playSound(Assets.clickSound);
        dialog.remove();
    }
}
