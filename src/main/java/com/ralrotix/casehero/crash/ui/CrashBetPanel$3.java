package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CrashBetPanel$3 extends ClickListener {
    final CrashBetPanel panel;

    CrashBetPanel$3(CrashBetPanel cBetpanel) {
        super();
        panel = cBetpanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (panel.bet + 1 > panel.game.gameState.coins.getValue()) {
            panel.bet = panel.game.gameState.coins.getValue();
        } else {
            panel.bet = panel.bet + 1;
        }

        if (panel.bet > 5000) {
            panel.bet = 5000;
        }
        panel.refreshBet();
    }
}
