/*
 * Drives the reward strip of the ad reward dialog. As progress runs from 0 to 1 it scrolls the
 * pane across and plays tick sounds. When it finishes it opens the popup for the won item.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.widgets2.ReceivedPopup;

final class RewardProgressAction extends TemporalAction {
    /**
     * Last five-percent step that ticked. Because it starts at 0, step 0 never ticks.
     */
    private int lastStep;
    final WatchAdScreen screen;
    final ScrollPane pane;
    final Table dialog;
    final SkinItem weapon;

    RewardProgressAction(final WatchAdScreen screen, final ScrollPane pane, final Table dialog, final SkinItem weapon) {
        super();

        this.screen = screen;
        this.pane = pane;
        this.dialog = dialog;
        this.weapon = weapon;
    }

    @Override
    public void update(float percent) {
        // percent is already interpolated, so 0.347 gives step 35. Later frames that round to 35
        // are stopped by lastStep. A step skipped between two frames plays no tick.
        int currentStep = Math.round(100 * percent);

        // Play a tick every five percent
        if (currentStep % 5 == 0 && currentStep != lastStep) {
            lastStep = currentStep;
            screen.game.assets.playSound(Assets.clipSound);
        }

        pane.setScrollPercentX(percent);
    }

    /**
     * Clicking the popup opens the inventory and removes the whole dialog, strip included.
     */
    @Override
    public void end() {
        // Reveal the won item
        ReceivedPopup.showReceivedPopup(dialog, weapon, 5, screen.game.assets, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Return to the inventory on click
                screen.game.mainScreen.inventory.show();
                dialog.remove();
            }
        });
    }
}
