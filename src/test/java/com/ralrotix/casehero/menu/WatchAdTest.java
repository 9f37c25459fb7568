/*
 * Covers the rewarded-video offer on the device clock. One test watches a video, then checks the
 * reward in cash, the item added to the inventory and the save, and the half-hour wait stored in
 * the save data. The other switches video off in the settings and checks that the offer
 * disappears.
 */
package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.ads.SaveManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game runs on the device's clock: System.currentTimeMillis answered by Robolectric's SystemClock. */
@RunWith(RobolectricTestRunner.class)
public class WatchAdTest {
    @Test
    public void aFinishedRewardedVideoGivesTheRewardAndWaitsHalfAnHour() throws Exception {
        GameDriver d = GameDriver.agreed();
        SaveManager save = d.game().gameState;
        d.click("Inventory");
        d.click("Watch a video");
        d.click("Watch");
        // The clock is read just after Watch, so the stored next-video time must lie within 5000
        // ms of this moment plus 1800000 ms (30 minutes).
        long now = SystemClock.uptimeMillis();
        d.play(7000);

        // Cash 20 matches the 15 shown in the reward text on top of a cash of 5; the video also
        // adds one inventory item, which is the only saved id.
        assertEquals(20f, save.cash.getValue(), 0.001f);
        assertEquals(5, save.heroCoins.getValue());
        assertTrue(d.texts().contains("+ $[#ff8f00]15[]"));
        assertEquals(1, d.game().mainScreen.inventory.items.size());
        assertEquals(Collections.singletonList(d.game().mainScreen.inventory.items.get(0).itemId), d.savedIds());
        assertEquals(now + 1800000, save.gameData.getNextVideoReadyMillis(), 5000);
        // After Proceed the inventory no longer offers a video, because the 30-minute wait is
        // running.
        d.click("Proceed");
        d.click("Inventory");
        assertFalse(d.texts().contains("Watch a video"));
    }

    @Test
    public void switchingVideoOffInTheSettingsTakesTheOfferAway() {
        GameDriver d = GameDriver.agreed();
        d.click("Settings");
        assertTrue(d.texts().contains("Watch a video"));
        // One click on Ads turns video off in the game data, and the offer is then missing on the
        // Quests page too.
        d.click("Ads");
        assertFalse(d.game().gameState.gameData.isVideoEnabled());
        d.click("Inventory");
        d.click("Quests");
        assertFalse(d.texts().contains("Watch a video"));
    }
}
