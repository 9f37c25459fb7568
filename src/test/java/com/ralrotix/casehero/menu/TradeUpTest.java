/*
 * Drives the trade-up contract the way a player would, through GameDriver: it gives catalog items
 * by id, opens the inventory, picks the contract tile and clicks item slots. The first test fills
 * all eight slots with blue guns and checks that trading up turns them into one purple weapon,
 * both in memory and in the saved ids. The second test checks that the first pick narrows the
 * offer to its rarity, and that a pick can be put back. Both tests find slots through the slots
 * helper, so they depend on each slot's first child being an ImageRowWidget.
 */
package com.ralrotix.casehero.menu;

import static com.ralrotix.casehero.caseopening.Inventories.give;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.widgets.ImageRowWidget;
import com.ralrotix.casehero.widgets.TradeUpContractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeUpTest {
    // Catalog: 89-92 blue guns, 85 Galil AR (purple), 80 USP-S (red).

    @Test
    public void eightWeaponsOfOneRarityTradeUpForOneOfTheNext() throws Exception {
        GameDriver driver = GameDriver.agreed();
        give(driver, 89, 90, 91, 92, 89, 90, 91, 92);
        InventoryItem galil = give(driver, 85);
        driver.click("Inventory");
        driver.click(driver.actors(TradeUpContractItem.class).get(0));
        // The same first slot can be clicked eight times because each pick leaves the offered list
        // and the next item moves up into slot 0; after the first blue pick, the purple Galil is
        // no longer offered.
        for (int i = 0; i < 8; i++) driver.click(slots(driver).get(0));
        assertTrue(driver.texts().contains("8/8 [#8496ae]Selected items[]"));

        driver.click("Trade up");
        // Advances the game 500 ms after Trade up, so the result is showing before Proceed is
        // clicked.
        driver.play(500);
        driver.click("Proceed");

        List<InventoryItem> items = driver.game().mainScreen.inventory.items;
        assertEquals(2, items.size());
        // The untouched Galil keeps index 0 and the new weapon comes after it; savedIds must list
        // the same two ids in that order, which shows the eight blue guns were removed from the
        // save too.
        assertSame(galil, items.get(0));
        assertTrue(items.get(1) instanceof Weapon);
        assertEquals(InventoryItem.Rarity.PURPLE, items.get(1).rarity);
        assertEquals(Arrays.asList(85, items.get(1).itemId), driver.savedIds());
        // Proceed leads back to the inventory page, which must then show the new weapon's value
        // formatted by RankProgress.formatCash.
        assertTrue(driver.game().mainScreen.inventory.isCurrent());
        assertTrue(driver.texts().contains(RankProgress.formatCash(((WearItem) items.get(1)).getValue())));
    }

    @Test
    public void afterTheFirstPickOnlyItsRarityIsOfferedAndTradingUpNeedsEight() {
        GameDriver driver = GameDriver.agreed();
        give(driver, 89, 90, 85, 80);
        driver.click("Inventory");
        driver.click(driver.actors(TradeUpContractItem.class).get(0));
        TradeUpScreen screen = (TradeUpScreen) driver.game().mainScreen.currentScreen;
        // Four items are given but only three slots appear, so one of the four is never offered
        // for a contract.
        assertEquals(3, slots(driver).size());

        // Picking the blue 89 leaves only the other blue, 90, on offer: the purple 85 and the red
        // 80 drop out because their rarity differs.
        driver.click(slots(driver).get(0));
        assertEquals(1, screen.availableItems.size());
        assertEquals(90, screen.availableItems.get(0).itemId);
        assertTrue(driver.texts().contains("1/8 [#8496ae]Selected items[]"));
        // With 1 of 8 picked, no Trade up button is shown at all.
        assertFalse(driver.texts().contains("Trade up"));

        // Clicking the second slot puts the pick back: the selection empties, the offer returns to
        // three items, and the inventory still holds all four because nothing leaves it before a
        // trade.
        driver.click(slots(driver).get(1));
        assertEquals(0, screen.selectedItems.size());
        assertEquals(3, screen.availableItems.size());
        assertEquals(4, driver.game().mainScreen.inventory.items.size());
    }

    /** The trade-up screen's item slots: the containers that hold an item's row view. */
    private static List<Container> slots(GameDriver driver) {
        List<Container> slots = new ArrayList<>();
        // A slot is any Container whose first child is an ImageRowWidget; empty and other
        // containers are skipped, and the list keeps the order driver.actors returns.
        for (Container slot : driver.actors(Container.class)) if (slot.children.size > 0 && slot.children.get(0) instanceof ImageRowWidget) slots.add(slot);
        return slots;
    }
}
