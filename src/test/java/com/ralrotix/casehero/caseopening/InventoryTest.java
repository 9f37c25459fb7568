/*
 * Covers the inventory screen: selling by tapping a price tag, locking, selling all of one kind
 * and rarity, the filter bar and search, and reloading a saved inventory in a second game. Items
 * come from give, so each test starts with a known inventory plus the fresh game's $5 of cash,
 * which the expected totals build on. After each action the tests check the cash, the visible
 * labels and the ids the game saved.
 */
package com.ralrotix.casehero.caseopening;

import static com.ralrotix.casehero.caseopening.Inventories.give;
import static com.ralrotix.casehero.caseopening.Inventories.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.SkinItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    // Catalog: 89 Dual Berettas (blue, $0.69), 90 Famas (blue, $1.38), 86/87/88 purple guns ($4.50/$3.52/$3),
    // 80 USP-S (red, $87.08), 387 purple sticker ($2.64), 598 MP9 Bulldozer ($16.59), 633 Charred Bloodhound glove ($626).

    @Test
    public void sellingAnItemByItsPriceTagPaysItsValueAndSavesTheRest() throws Exception {
        GameDriver driver = GameDriver.agreed();
        give(driver, 89, 90);
        driver.click("Inventory");

        // Tapping the tag sells the item at once: 5 + 0.69 = 5.69, and only item 90 stays saved.
        driver.click("$[#ff8f00]0.69[]");

        assertEquals(5.69f, driver.game().gameState.cash.getValue(), 0.001f);
        assertTrue(driver.texts().contains("$[#ff8f00]5.69[]"));
        assertFalse(driver.texts().contains("$[#ff8f00]0.69[]"));
        assertEquals(Arrays.asList(90), driver.savedIds());
    }

    @Test
    public void lockingTakesThePriceTagAwayAndUnlockingGivesItBack() throws Exception {
        GameDriver driver = GameDriver.agreed();
        SkinItem famas = (SkinItem) give(driver, 90);
        driver.click("Inventory");

        driver.click(tile(driver, famas));
        // The lock button is reached through the item's popup, which its tile opens.
        driver.click("[#f1c900]Lock[]");
        assertTrue(famas.isLocked());
        assertFalse(driver.texts().contains("$[#ff8f00]1.38[]"));
        // flush writes pending state, so the stored inventory in the game state can be checked for
        // the lock flag.
        driver.flush();
        assertTrue(driver.game().gameState.inventory.getItems().get(0).isLocked());

        driver.click(tile(driver, famas));
        driver.click("[#f1c900]Unlock[]");
        // Once unlocked, the tag is back and sells the item: 5 + 1.38 = 6.38, leaving nothing
        // saved.
        driver.click("$[#ff8f00]1.38[]");
        assertEquals(6.38f, driver.game().gameState.cash.getValue(), 0.001f);
        assertEquals(Arrays.asList(), driver.savedIds());
    }

    @Test
    public void sellAllSellsOnlyUnlockedItemsOfTheSameKindAndRarity() throws Exception {
        GameDriver driver = GameDriver.agreed();
        // give returns the last id, 87, so the popup opens on a purple gun.
        InventoryItem purple = give(driver, 88, 87);
        ((SkinItem) give(driver, 86)).setLocked(true);
        // A blue gun and a purple sticker differ in rarity or in kind, so they must not be sold
        // either.
        give(driver, 89, 387);
        driver.click("Inventory");

        driver.click(tile(driver, purple));
        driver.click("Sell all");
        assertTrue(driver.texts().contains("Sell all purple guns?"));
        driver.click("Yes");
        driver.play(500);

        // Only 88 ($3) and 87 ($3.52) are sold, adding 6.52 to the starting 5.
        assertEquals(5 + 3 + 3.52f, driver.game().gameState.cash.getValue(), 0.001f);
        assertTrue(driver.texts().contains("Sold 2 items for $[#ff8f00]6.52[]."));
        // The unsold items keep their order in the save.
        assertEquals(Arrays.asList(86, 89, 387), driver.savedIds());
    }

    @Test
    public void filtersShowGunsLockedItemsOrASearchMatch() {
        GameDriver driver = GameDriver.agreed();
        give(driver, 89, 90, 387, 598, 633);
        driver.click("Inventory");
        InventoryScreen inventory = driver.game().mainScreen.inventory;
        List<ImageButton> filters = driver.actors(ImageButton.class); // gun, knife, case, music, lock, search

        driver.click(filters.get(0));
        // The gun filter keeps 89, 90 and 598 and hides the sticker and the glove, so the
        // sticker's tag disappears.
        assertEquals(3, inventory.filterBar.filteredItems.size());
        assertFalse(driver.texts().contains("$[#ff8f00]2.64[]"));
        // A second click on the same filter turns it off before the next check.
        driver.click(filters.get(0));

        driver.click(filters.get(4));
        // With the lock filter on, the screen shows a notice in place of prices.
        assertTrue(driver.texts().contains("Locked items cannot be sold."));
        driver.click(filters.get(4));

        // The search ignores case: "FAM" matches only item 90, and later the lowercase "mp9"
        // matches item 598.
        driver.type(filters.get(5), "FAM");
        driver.play(100);
        assertEquals(1, inventory.filterBar.filteredItems.size());
        assertTrue(driver.texts().contains("$[#ff8f00]1.38[]"));
        assertFalse(driver.texts().contains("$[#ff8f00]0.69[]"));

        // Each new query follows another click on the search button and yields its own single
        // match, so an earlier query does not narrow it.
        driver.click(filters.get(5));
        driver.type(filters.get(5), "mp9");
        driver.play(100);
        assertEquals(1, inventory.filterBar.filteredItems.size());
        assertTrue(driver.texts().contains("$[#ff8f00]16.59[]"));
        driver.click(filters.get(5));
        driver.type(filters.get(5), "charred");
        driver.play(100);
        assertEquals(1, inventory.filterBar.filteredItems.size());
        assertTrue(driver.texts().contains("$[#ff8f00]626[]"));
    }

    @Test
    public void aRestartKeepsLocksGivesRedItemsAPatternAndSkipsUnknownIds() throws Exception {
        GameDriver first = GameDriver.agreed();
        ((SkinItem) give(first, 90)).setLocked(true);
        give(first, 80);
        first.flush();
        // An id with no catalog entry is written straight into the stored inventory, bypassing the
        // live list, then saved and flushed so the restarted game reads it.
        first.game().gameState.inventory.getItems().add(new InvItemData(100000));
        first.game().gameState.saveInventory();
        first.flush();

        // A new GameDriver plays up to the main screen again and loads what the first one flushed.
        GameDriver second = new GameDriver();
        second.playToMainScreen();
        List<InventoryItem> items = second.game().mainScreen.inventory.items;
        // The unknown id is skipped on load, so only 90 and 80 come back in their saved order, and
        // the save no longer holds it.
        assertEquals(2, items.size());
        assertTrue(((SkinItem) items.get(0)).isLocked());
        // The red item 80 has a pattern after loading, and its stored record has a flat value.
        assertNotNull(((SkinItem) items.get(1)).getPattern());
        assertEquals(Arrays.asList(90, 80), second.savedIds());
        assertNotNull(second.game().gameState.inventory.getItems().get(1).getFlat());
    }
}
