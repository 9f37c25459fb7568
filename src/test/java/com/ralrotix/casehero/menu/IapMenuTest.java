/*
 * Checks the shop's remove-ads offer against the billing stub PlayBillingService. Whether NO_ADS
 * counts as purchased, whether the offer is listed and whether the ad countdown text shows must
 * all agree. One test leaves the stub refusing; the other sets a known purchase before the game
 * starts.
 */
package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import billing.PlayBillingService;

import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.Purchases;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IapMenuTest {
    @Test
    public void removeAdsIsOfferedAtTheStorePriceAndStaysUnpaidWhenTheStoreRefuses() {
        GameDriver d = GameDriver.agreed();
        MenuSteps.signIn(d);
        d.click("Shop");
        assertTrue(d.texts().containsAll(Arrays.asList("No ads", "$1.99", "Buy", "Removes the ads.")));
        d.click("Buy");
        d.play(500);
        // With the stub left unset, the store refuses the buy, so the state stays unpurchased and
        // the offer and the countdown stay on screen.
        assertFalse(d.game().backend.purchases.states.get(Purchases.PurchaseType.NO_ADS).purchased);
        assertTrue(d.texts().contains("No ads"));
        assertTrue(d.texts().stream().anyMatch(t -> t.startsWith("An [#ff8f00]AD[] will show in")));
    }

    @Test
    public void aPurchaseTheStoreKnowsIsRestoredAtStartAndStopsTheAds() {
        // Set before GameDriver starts the game, so the purchase is there when purchases are
        // restored at start.
        PlayBillingService.setPurchased("no_ads_mid", "token-1");
        try {
            GameDriver d = GameDriver.agreed();
            MenuSteps.signIn(d);
            d.click("Inventory");
            d.click("Shop");
            // Three seconds of play give the restore time to finish before anything is checked.
            d.play(3000);
            assertTrue(d.game().backend.purchases.states.get(Purchases.PurchaseType.NO_ADS).purchased);
            assertTrue(d.texts().contains("Payments are made through the store."));
            assertFalse(d.texts().contains("No ads"));
            assertFalse(d.texts().stream().anyMatch(t -> t.startsWith("An [#ff8f00]AD[] will show in")));
        } finally {
            // The stub's purchase is static state, so it is cleared even when an assertion fails;
            // otherwise later tests would start with ads removed.
            PlayBillingService.setPurchased("no_ads_mid", null);
        }
    }
}
