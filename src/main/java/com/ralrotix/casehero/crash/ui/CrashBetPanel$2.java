package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;

final class CrashBetPanel$2 extends ClickListener {
    final CrashBetPanel panel;

    CrashBetPanel$2(CrashBetPanel cBetpanel) {
        super();
        panel = cBetpanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        panel.model.onDisconnected();
        panel.game.screenManager.gameView.game = null;
        panel.game.screenManager.gameView.refresh();
        panel.game.backend.localStore.clear();
        panel.game.styleFactory.play(Assets.clickSound);
    }
}
