/*
 * Scrolls the strip from start to end over the action's duration with ticking sounds, then closes
 * the roll: it frees the screen, zeroes the bet, refreshes both labels and appends a small
 * coloured cell with the rolled number to the history.
 */
package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.ads.Assets;

final class RollAnimation extends TemporalAction {

    private int lastStep;

    final DoubleScreen doubleScreen;
    final ScrollPane pane;
    final int number;

    RollAnimation(DoubleScreen doubleScreen, ScrollPane pane, int number) {
        this.doubleScreen = doubleScreen;
        this.pane = pane;
        this.number = number;
    }

    @Override
    public void update(float percent) {
        int stepNow = Math.round(percent * 100f);
        // stepNow runs 0–100 along the eased curve. lastStep starts at 0, so step 0 is silent and
        // at most 14 ticks (7 to 98) play; a multiple skipped between frames makes no sound.
        if (stepNow % 7 == 0 && stepNow != lastStep) {
            lastStep = stepNow;
            doubleScreen.game.assets.playSound(Assets.clipSound);
        }

        pane.setScrollPercentX(percent);
    }

    @Override
    public void end() {
        doubleScreen.busy = false;

        doubleScreen.bet.setValue(0);
        doubleScreen.betLabel.setText("[#8496ae]" + doubleScreen.game.texts.translate("gaming_double_betting") + "[]   " + doubleScreen.bet.getValue());

        doubleScreen.game.mainScreen.rankPanel.updateHeroCoinLabel();
        doubleScreen.coinsLabel.setText("[#ff8f00]" + doubleScreen.game.gameState.heroCoins.getValue() + "[] Hero Coins");

        Table colorTable = new Table(doubleScreen.game.skin);
        String type = "green";
        if (number > 0 && number <= 7) {
            type = "red";
        } else if (number >= 8 && number <= 14) {
            type = "grey";
        }
        colorTable.setBackground(type);
        colorTable.add(new Label(Integer.toString(number), doubleScreen.game.skin, "small"));

        // The history holds at most 13 cells; when a 14th would be added, the row is cleared and
        // starts again at one.
        if (doubleScreen.rollTable.children.size == 13)
            doubleScreen.rollTable.clearChildren();
        doubleScreen.rollTable.add(colorTable).width(50).height(50).pad(10).padBottom(19);
    }

}
