/*
 * Handles a click on one of the settings screen's logo images. It asks the platform, through
 * libGDX's Gdx.net.openURI, to open a fixed external page, and where the click landed plays no
 * part.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class FacebookLinkListener extends ClickListener
{
    final SettingsScreen settingsScreen;

    FacebookLinkListener(SettingsScreen settingsScreen)
    {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        Gdx.net.openURI("https://facebook.example/examplepage");
    }
}
