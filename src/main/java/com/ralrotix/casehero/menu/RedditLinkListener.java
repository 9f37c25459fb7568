/*
 * Handles a click on the second logo image of the settings screen. It passes a fixed address to
 * Gdx.net.openURI so the platform opens that page, and it ignores the click position.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RedditLinkListener extends ClickListener
{
    final SettingsScreen settingsScreen;

    RedditLinkListener(SettingsScreen settingsScreen)
    {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        Gdx.net.openURI("https://reddit.example/r/ExampleCommunity/");
    }
}
