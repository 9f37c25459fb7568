package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;

/**
 * Opens the Facebook community page when its logo on the settings screen is clicked.
 */
final class FacebookLinkListener extends e
{
    final SettingsScreen settingsScreen;

    FacebookLinkListener(SettingsScreen settingsScreen)
    {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public final void clicked(f event, float x, float y)
    {
        Gdx.net.a("https://facebook.example/examplepage");
    }
}
