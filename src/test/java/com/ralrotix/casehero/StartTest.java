/*
 * Runs whole starts through GameDriver. One test checks that the main menu follows loading even
 * though the licence check refuses the signature. The other checks that a second start reads the
 * save the first one left, since both starts share one application's files.
 */
package com.ralrotix.casehero;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loadingScreenHandsOverToTheMainMenuBehindTheRefusedLicence() {
        GameDriver driver = new GameDriver();
        driver.playToMainScreen();
        // isFinishing shows that the refused licence has told the activity to finish, yet the main
        // screen is still the current one.
        assertTrue(driver.launcher.isFinishing());
        assertSame(driver.game().mainScreen, driver.game().getScreen());
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("Inventory", "Cases", "Gaming", "Marketplace", "Shop", "Settings")));
    }

    @Test
    public void aSecondStartReadsTheFirstStartsSave() {
        GameDriver first = new GameDriver();
        first.playToMainScreen();
        assertTrue(first.texts().contains("YES, I AGREE"));
        first.click("YES, I AGREE");
        first.play(1000);

        GameDriver second = new GameDriver();
        second.playToMainScreen();
        // The consent question is not asked again, because the saved answer is read back as true.
        assertFalse(second.texts().contains("YES, I AGREE"));
        assertTrue(second.game().gameState.gameData.isAdConsent());
    }
}
