/*
 * Checks that the Sounds switch changes the static Settings.soundEnabled and the saved game data,
 * and that a game started after a flush reads the saved value back.
 */
package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.widgets2.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void theSoundSwitchIsSaved() throws Exception {
        GameDriver d = GameDriver.agreed();
        d.click("Settings");
        d.click("Sounds");
        assertFalse(Settings.soundEnabled);
        d.flush();

        // A new GameDriver after the flush starts from the saved off state, so the next toggle
        // turns sound on again in both places.
        GameDriver next = new GameDriver();
        next.playToMainScreen();
        assertFalse(next.game().gameState.gameData.isSoundEnabled());
        next.click("Settings");
        next.click("Sounds");
        assertTrue(Settings.soundEnabled);
        assertTrue(next.game().gameState.gameData.isSoundEnabled());
    }
}
