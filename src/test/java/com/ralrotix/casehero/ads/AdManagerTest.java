/*
 * Checks AdManager through the game's menus. A menu pick shows a countdown before the interstitial
 * and then schedules the next ad. A declined ad consent is saved and read back on the next start.
 * Whether the countdown shows is judged from the screen's visible texts.
 */
package com.ralrotix.casehero.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countdown reads System.currentTimeMillis, so the game runs on the device's clock (Robolectric's). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static boolean countdownShows(GameDriver driver) {
        // The countdown label begins with this text, colour markup included, and any visible text
        // with this prefix counts as the countdown.
        for (String text : driver.texts()) if (text.startsWith("An [#ff8f00]AD[] will show in: ")) return true;
        return false;
    }

    @Test
    public void aMenuPickShowsTheInterstitialAfterItsCountdownThenWaitsTheRemoteConfigInterval() {
        GameDriver driver = new GameDriver();
        driver.playToMainScreen();
        driver.click("YES, I AGREE");
        CaseHeroGame game = driver.game();
        AdManager ads = game.backend.adManager;
        // 270000 ms is four and a half minutes, the interval the remote config gives.
        assertEquals(270000, ads.adIntervalMillis);
        assertFalse(countdownShows(driver));

        driver.click("Quests");
        assertTrue(countdownShows(driver));
        // 2300 ms of frames outlast the countdown, which is then gone from the screen and no
        // longer active.
        driver.play(2300);
        assertFalse(countdownShows(driver));
        assertFalse(game.popupManager.countdownActive);
        // The next ad is scheduled the interval minus 2000 ms after the countdown's end.
        assertEquals(ads.adIntervalMillis - 2000, ads.nextAdTime - game.popupManager.countdownEnd);

        driver.click("Cloud save");
        // A second pick straight afterwards stays quiet: no countdown appears and no ad is
        // pending.
        assertFalse(countdownShows(driver));
        assertFalse(ads.pendingAd);
    }

    @Test
    public void aDeclinedAdConsentIsSavedAndNotAskedAgain() {
        GameDriver first = new GameDriver();
        first.playToMainScreen();
        first.click("NO, THANK YOU");
        first.play(1000);
        assertEquals(Boolean.FALSE, first.game().gameState.gameData.isAdConsent());
        // flush makes sure the save is written before the second start reads it.
        first.flush();

        GameDriver second = new GameDriver();
        second.playToMainScreen();
        assertFalse(second.texts().contains("NO, THANK YOU"));
        assertEquals(Boolean.FALSE, second.game().gameState.gameData.isAdConsent());
    }
}
