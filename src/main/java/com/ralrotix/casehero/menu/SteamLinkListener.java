/*
 * Click handler that asks Gdx.net to open a fixed web address, which the platform hands to its
 * browser.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class SteamLinkListener extends ClickListener {
    final RankProgress rankProgress;

    public SteamLinkListener(RankProgress rankProgress) {
        this.rankProgress = rankProgress;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI("http://steampowered.com");
    }
}
