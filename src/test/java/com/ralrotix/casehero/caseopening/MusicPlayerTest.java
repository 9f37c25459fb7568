/*
 * Checks the inventory's music player: a kit owned as an item plays from its popup, the player's
 * menu stops it or returns to the default kit, and selling the kit that is playing falls back to
 * the default. Playback is read through the asset manager, and the choice through the music id and
 * playing flag in the game data.
 */
package com.ralrotix.casehero.caseopening;

import static com.ralrotix.casehero.caseopening.Inventories.give;
import static com.ralrotix.casehero.caseopening.Inventories.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.widgets.MusicPlayerItem;
import com.ralrotix.casehero.widgets.MusicPlayerItem.PlayState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    // Catalog: 165 the default kit, 704 a blue kit ($49.78).

    private static boolean playing(GameDriver driver, int kit) {
        // Track paths are built from the kit's item id, so kit 704 is looked up as music/704.mp3.
        String track = "music/" + kit + ".mp3";
        // A track that was never loaded counts as not playing, and get is not reached for it.
        return driver.game().assets.isLoaded(track, Music.class) && driver.game().assets.get(track, Music.class).isPlaying();
    }

    @Test
    public void aKitPlaysFromItsPopupAndStopsFromThePlayer() {
        GameDriver driver = GameDriver.agreed();
        InventoryItem kit = give(driver, 704);
        driver.click("Inventory");
        MusicPlayerItem player = driver.game().mainScreen.inventory.musicPlayer;
        // A fresh game starts with the default kit 165 already playing.
        assertTrue(playing(driver, 165));

        driver.click(tile(driver, kit));
        driver.click("Play");
        // 9000 ms gives the new track time to load and start.
        driver.play(9000);
        // After the switch the player's state reads LOADING even though the track is playing.
        assertEquals(PlayState.LOADING, player.playState);
        assertEquals(704, player.kit.itemId);
        assertTrue(playing(driver, 704));
        assertFalse(playing(driver, 165));
        // The chosen kit is stored in the game data.
        assertEquals(704, driver.game().gameState.gameData.getMusicId());

        driver.click(player);
        driver.click("Stop");
        // Stop leaves the player IDLE and clears the playing flag in the game data.
        driver.play(2000);
        assertEquals(PlayState.IDLE, player.playState);
        assertFalse(playing(driver, 704));
        assertFalse(driver.game().gameState.gameData.isMusicPlaying());
    }

    @Test
    public void theDefaultKitComesBackByItsButtonOrWhenThePlayingKitIsSold() {
        GameDriver driver = GameDriver.agreed();
        InventoryItem kit = give(driver, 704);
        driver.click("Inventory");
        MusicPlayerItem player = driver.game().mainScreen.inventory.musicPlayer;
        driver.click(tile(driver, kit));
        driver.click("Play");
        driver.play(9000);

        driver.click(player);
        driver.click("Set as default");
        driver.play(9000);
        assertEquals(165, player.kit.itemId);
        assertEquals(PlayState.LOADING, player.playState);
        assertEquals(165, driver.game().gameState.gameData.getMusicId());

        driver.click(tile(driver, kit));
        driver.click("Play");
        driver.play(9000);
        // Selling the kit that is playing, through its price tag, switches back to 165, leaves the
        // player STOPPED and stores 165.
        driver.click("$[#ff8f00]49.78[]");
        driver.play(6000);
        assertEquals(165, player.kit.itemId);
        assertEquals(PlayState.STOPPED, player.playState);
        assertFalse(playing(driver, 704));
        assertEquals(165, driver.game().gameState.gameData.getMusicId());
    }
}
