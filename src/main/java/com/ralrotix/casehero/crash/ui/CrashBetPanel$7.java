package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CrashBetPanel$7 extends ClickListener {
    final CrashBetPanel panel;

    CrashBetPanel$7(CrashBetPanel cBetpanel) {
        super();
        panel = cBetpanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        panel.bet = 0;
        panel.refreshBet();
    }
}
