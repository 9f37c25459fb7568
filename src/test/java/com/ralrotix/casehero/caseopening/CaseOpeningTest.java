/*
 * Drives whole case openings through the UI with GameDriver and checks each record the game keeps:
 * cash, Hero Coins, experience, quest progress and the saved inventory ids. Each test starts a
 * fresh game past the agreement. It gets cases either by buying them or through give, opens them
 * from their inventory tile, and lets the opening run on the game clock before reading the result.
 * Prizes are random, so the tests check each prize against the case's own item lists and work out
 * the expected bonus from the prize's rarity rather than fixing one outcome.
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
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.menu.RankProgress;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseOpeningTest {
    // Catalog: 945 Prisma2 Case ($6 in Cases), 301 MLG Columbus 2016 package (quest 19: open 50), 802 Knife Case
    // (rare items only; quest 22: unbox 3 knives), 89 a blue gun ($0.69).

    @Test
    public void aCaseBoughtInCasesOpensFromTheInventoryIntoAPrize() throws Exception {
        GameDriver driver = GameDriver.agreed();
        List<InventoryItem> items = driver.game().mainScreen.inventory.items;
        // Cash is set so the $6 purchase has a known start: 100 - 6 = 94.
        driver.game().gameState.setCash(100);
        driver.click("Cases");
        driver.click("$[#ff8f00]6[]");
        assertEquals(94f, driver.game().gameState.cash.getValue(), 0.001f);
        // The bought case is already saved before it is opened, so the saved ids hold only its id.
        assertEquals(Arrays.asList(945), driver.savedIds());

        driver.click("Inventory");
        // The case is the only inventory entry, hence index 0.
        driver.click(tile(driver, items.get(0)));
        driver.click("[#fff604]OPEN[]");
        // 6500 ms of game time covers the opening, so Proceed can be clicked afterwards.
        driver.play(6500);
        driver.click("Proceed");

        assertEquals(1, items.size());
        InventoryItem prize = items.get(0);
        MixedCase prisma = (MixedCase) driver.game().catalog.items[945];
        // A prize counts as rare only when its id is in the case's rare list; otherwise it must
        // come from the normal list.
        boolean rare = Arrays.stream(prisma.getRareItems()).anyMatch(i -> i.itemId == prize.itemId);
        assertTrue(rare || Arrays.stream(prisma.getItems()).anyMatch(i -> i.itemId == prize.itemId));
        // Expected Hero Coins: any rare prize gives 10, otherwise purple 1, pink 3, red 5 and
        // every other rarity 0; a pink gun, for example, expects 3.
        int bonus = rare ? 10 : prize.rarity == InventoryItem.Rarity.PURPLE ? 1 : prize.rarity == InventoryItem.Rarity.PINK ? 3
                : prize.rarity == InventoryItem.Rarity.RED ? 5 : 0;
        assertEquals(bonus, driver.game().gameState.heroCoins.getValue());
        if (prize instanceof SkinItem) assertNotNull(((SkinItem) prize).wear);
        // One opening is worth 3 experience; the package test expects 6 for two.
        assertEquals(3, driver.game().gameState.exp.getValue());
        // Opening replaces the case in the save, so only the prize id remains.
        assertEquals(Arrays.asList(prize.itemId), driver.savedIds());
        // The result screen shows the prize's value formatted as the rank panel formats cash.
        assertTrue(driver.texts().contains(RankProgress.formatCash(((WearItem) prize).getValue())));
    }

    @Test
    public void severalPackagesOpenAtOnceWithinTheOwnedCountAndCountForTheirQuest() throws Exception {
        GameDriver driver = GameDriver.agreed();
        // Quest slot 0 is replaced so progress starts from nothing for quest 19.
        driver.game().gameState.gameData.getQuests()[0] = new QuestData(19);
        // give returns the last item added, one of the three packages; the gun is added after them
        // so the saved order is known.
        InventoryItem crate = give(driver, 301, 301, 301);
        give(driver, 89);
        driver.click("Inventory");
        driver.click(tile(driver, crate));
        List<ImageButton> arrows = driver.actors(ImageButton.class);
        // Four clicks on the first arrow stop at 3, the number of owned packages, so the count
        // never exceeds what is owned.
        for (int i = 0; i < 4; i++) driver.click(arrows.get(0));
        assertTrue(driver.texts().contains("[#ff8f00]3[]"));
        // Three clicks down and one up end on 2; going 3, 2, 1 and staying at 1 is the only way
        // one step up reaches 2, so the count does not drop below 1.
        for (int i = 0; i < 3; i++) driver.click(arrows.get(1));
        driver.click(arrows.get(0));
        assertTrue(driver.texts().contains("[#ff8f00]2[]"));

        driver.click("[#fff604]OPEN[]");
        driver.play(6500);
        driver.click("Proceed");

        List<Integer> ids = driver.savedIds();
        assertEquals(4, ids.size());
        // The unopened package and the gun keep their saved places ahead of the two prizes, and
        // neither prize is a package.
        assertEquals(Arrays.asList(301, 89), ids.subList(0, 2));
        assertFalse(ids.subList(2, 4).contains(301));
        // Each opened package counts one toward the quest and 3 experience, so 2 packages give
        // progress 2 and 6 experience.
        assertEquals(2, driver.game().gameState.gameData.getQuests()[0].getProgress());
        assertEquals(6, driver.game().gameState.exp.getValue());
        // The gun's price tag is still on screen after the result.
        assertTrue(driver.texts().contains("$[#ff8f00]0.69[]"));
    }

    @Test
    public void aKnifeCaseGivesARareItemWorthTenCoinsAndCountsKnivesForTheirQuest() throws Exception {
        GameDriver driver = GameDriver.agreed();
        driver.game().gameState.gameData.getQuests()[0] = new QuestData(22);
        InventoryItem knifeCase = give(driver, 802);
        driver.click("Inventory");
        driver.click(tile(driver, knifeCase));
        driver.click("[#fff604]OPEN[]");
        driver.play(6500);

        // No Proceed here: the prize is already in the list once the opening time has passed.
        InventoryItem prize = driver.game().mainScreen.inventory.items.get(0);
        assertTrue(Arrays.stream(((MixedCase) knifeCase).getRareItems()).anyMatch(i -> i.itemId == prize.itemId));
        assertEquals(10, driver.game().gameState.heroCoins.getValue());
        assertTrue(driver.texts().contains("[#ff8f00]x[]10"));
        // Only a Knife prize advances quest 22; any other rare item leaves it at 0.
        assertEquals(prize instanceof Knife ? 1 : 0, driver.game().gameState.gameData.getQuests()[0].getProgress());
        if (prize instanceof SkinItem) assertNotNull(((SkinItem) prize).wear);
        // A red skin from this case also comes with a pattern.
        if (prize.rarity == InventoryItem.Rarity.RED && prize instanceof SkinItem) assertNotNull(((SkinItem) prize).getPattern());
        assertEquals(Arrays.asList(prize.itemId), driver.savedIds());
    }
}
