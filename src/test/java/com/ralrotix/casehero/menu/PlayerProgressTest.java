/*
 * Covers what a player earns and keeps: the daily reward streak, quests, the rank got from
 * experience, and the cloud save. signedIn starts a game for a given uid and leaves the daily
 * reward dialog open. addGammaCase and openGammaCase put a case in the inventory and spin it
 * through the real menus. day and daily read and seed users/<uid>/daily. Several tests flush one
 * GameDriver and then start another, so the second game loads what the first saved.
 */
package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.widgets.CenteredImageWidget;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerProgressTest {
    /**
     * The catalog index of the case the tests add, open and look up in saved data.
     */
    private static final int GAMMA_CASE = 364;

    /** Starts, agrees and signs in as uid, closing the first start's dialogs; the daily reward is left open. */
    private static GameDriver signedIn(String uid) {
        // Clears a user left signed in by an earlier test, so the new game starts signed out
        // before it signs in as uid.
        FirebaseAuth.getInstance().updateCurrentUser(null);
        GameDriver driver = new GameDriver();
        driver.playToMainScreen();
        // The terms dialog only appears when they were not already agreed, so it is clicked only
        // if shown.
        if (driver.texts().contains("YES, I AGREE")) driver.click("YES, I AGREE");
        driver.signIn(uid, "Ann");
        if (driver.texts().contains("OK")) driver.click("OK");
        return driver;
    }

    private static void addGammaCase(CaseHeroGame game) {
        // Restores the catalog entry from fresh InvItemData and adds it to the in-memory list; it
        // is only saved when saveInventory is called.
        game.mainScreen.inventory.items.add(game.catalog.items[GAMMA_CASE].restore(new InvItemData(GAMMA_CASE), game.catalog));
    }

    /** Opens the Gamma case from the Inventory (the image in the row of its price) and plays the spin out. */
    private static void openGammaCase(GameDriver driver) {
        driver.click("Inventory");
        Group row = null;
        // Finds the row through the price label's grandparent; if no label shows that price, row
        // stays null.
        for (Label label : driver.actors(Label.class)) if (label.text.toString().equals("$[#ff8f00]4.37[]")) row = label.parent.parent;
        for (CenteredImageWidget widget : driver.actors(CenteredImageWidget.class)) if (widget.parent == row) driver.click(widget);
        driver.click("[#fff604]OPEN[]");
    }

    private static Object day(GameDriver driver, String uid) {
        return ((Map<?, ?>) driver.read("users/" + uid + "/daily")).get("day");
    }

    private static Map<String, Object> daily(int day, long hoursAgo) {
        Map<String, Object> daily = new HashMap<>();
        daily.put("day", day);
        // A timestamp hoursAgo hours in the past, for example daily(7, 30) gives now − 108,000,000
        // ms.
        daily.put("timestamp", System.currentTimeMillis() - hoursAgo * 3600_000L);
        return daily;
    }

    @Test
    public void theDailyRewardIsClaimedOnSignIn() {
        GameDriver driver = signedIn("u1");
        CaseHeroGame game = driver.game();
        assertTrue(driver.texts().containsAll(Arrays.asList("Daily rewards", "Day 7")));
        driver.click("Confirm");
        assertFalse(driver.texts().contains("Daily rewards"));
        // A first claim after sign-in ends at 15 cash and 3 hero coins, and the stored day moves
        // on to 2.
        assertEquals(15f, game.gameState.cash.getValue(), 0);
        assertEquals(3, game.gameState.heroCoins.getValue());
        assertEquals(2L, day(driver, "u1"));
        assertTrue(driver.texts().containsAll(Arrays.asList("$[#ff8f00]15[]", "3")));
    }

    @Test
    public void theDailyStreakGoesOnWithinTwoDaysWrapsAfterDaySevenAndRestartsAfterTwoDays() {
        // Seeds three streaks: day 7 claimed 30 hours ago, day 5 claimed 50 hours ago, and day 3
        // claimed 20 hours ago.
        FirebaseDatabase.getInstance().getReference("users/week/daily").updateChildren(daily(7, 30));
        FirebaseDatabase.getInstance().getReference("users/late/daily").updateChildren(daily(5, 50));
        FirebaseDatabase.getInstance().getReference("users/soon/daily").updateChildren(daily(3, 20));

        GameDriver week = signedIn("week");
        week.click("Confirm");
        assertEquals(1L, day(week, "week"));
        // At 30 hours the streak goes on and pays day 7, 250 cash on top of the 5 this game starts
        // with, then wraps the stored day to 1.
        assertEquals(5f + 250, week.game().gameState.cash.getValue(), 0);
        assertEquals(30, week.game().gameState.heroCoins.getValue());
        // Flushing saves this game, so the next driver starts with its 30 hero coins.
        week.flush();

        GameDriver late = signedIn("late");
        late.click("Confirm");
        assertEquals(2L, day(late, "late"));
        // At 50 hours the streak restarts: day 1 pays 3 coins on top of the carried 30, and the
        // stored day becomes 2.
        assertEquals(30 + 3, late.game().gameState.heroCoins.getValue());
        late.flush();

        GameDriver soon = signedIn("soon");
        // At 20 hours nothing is due yet, so no dialog is shown and day 3 stays stored.
        assertFalse(soon.texts().contains("Daily rewards"));
        assertEquals(3L, day(soon, "soon"));
    }

    @Test
    public void openingTheQuestsCaseClaimsTheQuestReward() {
        GameDriver driver = signedIn("u1");
        driver.click("Confirm");
        CaseHeroGame game = driver.game();
        QuestData quest = new QuestData(14);
        quest.incrProgress(9);
        // Puts the quest in slot 1 with 9 of its 10 steps done, so a single opening completes it.
        game.gameState.gameData.getQuests()[1] = quest;
        driver.click("Quests");
        assertTrue(driver.texts().containsAll(Arrays.asList("Open 10 Gamma Cases", "[#ff8f00]9[]/10")));

        addGammaCase(game);
        openGammaCase(driver);
        assertTrue(driver.texts().contains("Quest Complete"));
        driver.play(7000);
        // The quest reward gives 15 + 100 / 5 = 35 cash in total.
        assertEquals(15f + 100 / 5, game.gameState.cash.getValue(), 0);
        // Uses at least rather than equals because the opening itself can add more coins on top of
        // 3 + 100.
        assertTrue(game.gameState.heroCoins.getValue() >= 3 + 100);
        QuestData next = game.gameState.gameData.getQuests()[1];
        // Slot 1 holds a new quest with no progress, not the finished one.
        assertTrue(next != quest && next.getProgress() == 0);
        driver.click("Quests");
        assertFalse(driver.texts().contains("[#ff8f00]9[]/10"));
    }

    @Test
    public void questsCountOnlyTheirCaseAndCrashesAtTheirMultiplier() {
        GameDriver first = signedIn("u1");
        first.click("Confirm");
        QuestData[] quests = first.game().gameState.gameData.getQuests();
        quests[0] = new QuestData(14);
        quests[1] = new QuestData(10);
        quests[2] = new QuestData(22);
        first.game().gameState.saveGame();
        first.flush();
        // A restart after the flush, so the quests are loaded from the save.
        GameDriver driver = new GameDriver(); // a restart: the next quests are drawn from those not in the save
        driver.playToMainScreen();
        CaseHeroGame game = driver.game();
        quests = game.gameState.gameData.getQuests();
        QuestManager manager = game.mainScreen.quests.questManager;
        // Case 199 and a 2.99 crash must not count: the case quest needs GAMMA_CASE and the crash
        // quest needs at least 3.
        manager.progress(QuestManager.QuestType.CASE, 199, true);
        manager.progress(QuestManager.QuestType.CRASH, 2.99f, true);
        assertEquals(0, quests[0].getProgress() + quests[1].getProgress());
        manager.progress(QuestManager.QuestType.CASE, GAMMA_CASE, true);
        manager.progress(QuestManager.QuestType.KNIFE);
        // Opening GAMMA_CASE counts for slot 0 and the knife step for slot 2; the same array is
        // read because progress is written into it.
        assertEquals(1, quests[0].getProgress());
        assertEquals(1, quests[2].getProgress());
        manager.progress(QuestManager.QuestType.CRASH, 3f, true);
        // A 3.0 crash finishes slot 1's quest, which is replaced in the array, and pays 400 coins
        // on top of the 3.
        assertTrue(quests[1].getId() != 10);
        assertEquals(3 + 400, game.gameState.heroCoins.getValue());
    }

    @Test
    public void aRankUpFromOpeningACaseGivesFiveCoinsAndACase() {
        GameDriver driver = signedIn("u1");
        driver.click("Confirm");
        CaseHeroGame game = driver.game();
        // 48 experience, with refreshAll syncing the panel, so the 3 that one opening adds, 48 + 3
        // = 51, crosses into rank index 1.
        game.gameState.setExp(48);
        game.mainScreen.rankPanel.refreshAll();
        addGammaCase(game);
        openGammaCase(driver);
        driver.play(7000);
        assertEquals(51, game.gameState.exp.getValue());
        assertEquals(1, game.mainScreen.rankPanel.rankIndex);
        assertTrue(game.gameState.heroCoins.getValue() >= 3 + 5);
        // The rank-up shows Silver II and a reward of 5 coins.
        assertTrue(driver.texts().containsAll(Arrays.asList("Silver II", "[#ff8f00]x[]5")));
        int cases = 0;
        for (InventoryItem item : game.mainScreen.inventory.items) if (item instanceof MixedCase) cases++;
        // The opened case is gone, so the only MixedCase left is the one the rank-up gave.
        assertEquals(1, cases);
        assertEquals(2, driver.savedIds().size());
    }

    @Test
    public void theRankFollowsTheExperienceUpToTheLastRank() {
        GameDriver driver = signedIn("u1");
        driver.click("Confirm");
        RankProgress rank = driver.game().mainScreen.rankPanel;
        driver.game().gameState.setExp(130);
        rank.refreshAll();
        assertEquals(2, rank.rankIndex);
        // At 130 experience the panel is at rank index 2 with the bar at 5.
        assertEquals(5, rank.progressBar.value);
        driver.game().gameState.setExp(9000);
        rank.refreshAll();
        // 9000 goes past the last rank, so the index stops at 17 with the bar at 800.
        assertEquals(17, rank.rankIndex);
        assertEquals(800, rank.progressBar.value);
    }

    @Test
    public void theCloudSaveUploadsTheProgressAndOpeningACaseWithdrawsIt() {
        GameDriver driver = signedIn("u1");
        driver.click("Confirm");
        CaseHeroGame game = driver.game();
        addGammaCase(game);
        game.mainScreen.inventory.saveInventory();
        driver.flush();
        driver.click("Cloud save");
        for (Label label : driver.actors(Label.class)) {
            // Clicks the first child of the label's parent, the control in the Save to cloud row.
            if (label.text.toString().equals("Save to cloud")) driver.click(label.parent.children.get(0));
        }
        driver.play(500);
        Map<?, ?> saved = (Map<?, ?>) driver.read("users/u1/savedData");
        // Database numbers come back as Long or Double, so cash is read through Number and the
        // others are compared with long literals.
        assertEquals(15.0, ((Number) saved.get("cash")).doubleValue(), 0);
        assertEquals(3L, saved.get("heroCoins"));
        assertEquals(0L, saved.get("exp"));
        assertEquals((long) GAMMA_CASE, ((Map<?, ?>) ((List<?>) saved.get("items")).get(0)).get("id"));
        assertTrue(game.gameState.gameData.isCloudSaving());
        assertTrue(driver.texts().contains("Saving"));

        openGammaCase(driver);
        driver.play(7000);
        // Opening the uploaded case removes the items from the cloud copy and switches cloud
        // saving off, so the menu offers Save to cloud again.
        assertNull(driver.read("users/u1/savedData/items"));
        assertFalse(game.gameState.gameData.isCloudSaving());
        driver.click("Cloud save");
        assertTrue(driver.texts().contains("Save to cloud"));
    }
}
