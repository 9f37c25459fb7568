package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;

/**
 * Opens the Reddit community page when its logo on the settings screen is clicked.
 */
final class RedditLinkListener extends e
{
    final SettingsScreen settingsScreen;

    RedditLinkListener(SettingsScreen settingsScreen)
    {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public final void clicked(f event, float x, float y)
    {
        Gdx.net.a("https://reddit.example/r/ExampleCommunity/");
    }
}
