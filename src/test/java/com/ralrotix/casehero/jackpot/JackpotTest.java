package com.ralrotix.casehero.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.widgets.RarityItemWidget;
import com.ralrotix.casehero.widgets2.ItemConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JackpotTest {
    private static final String MEDIUM = "[#ffc400]Medium[]";

    /** Signed in as u1 "Tester" with this much exp, three skins (ids 0-2) in the inventory, a jackpot quest. */
    private static GameDriver signedIn(int exp) {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        d.signIn("u1", "Tester");
        d.click("OK");
        d.click("Confirm");
        CaseHeroGame g = d.game();
        g.gameState.setExp(exp);
        g.screenManager.rankPanel.refreshAll();
        g.gameState.gameData.getQuests()[0] = new QuestData(0);
        List<InvItemData> data = Arrays.asList(new InvItemData(0, 0, false), new InvItemData(1, 0, false), new InvItemData(2, 0, false));
        g.screenManager.spinWheel.items.addAll(ItemConverter.<InventoryItem>fromInvItems(data, g.settings));
        g.screenManager.spinWheel.saveInventory();
        return d;
    }

    /** What the jackpot server writes: pot entries, the winner, the end of a round (null). */
    private static void server(String path, Object value) {
        FirebaseDatabase.a().a(path).a(value);
    }

    private static Map<String, Object> entry(String name, float worth, int itemCount) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", 5);
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", name);
        entry.put("itemsWorth", worth);
        entry.put("items", Collections.nCopies(itemCount, item));
        return entry;
    }

    /** Taps the picker's last card each time (the chosen cards move out of the grid, ahead of it). */
    private static void pickCards(GameDriver d, int count) {
        for (int i = 0; i < count; i++) {
            List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
            d.click(cards.get(cards.size() - 1));
        }
    }

    @Test
    public void joiningQueuesTheItemsAndTheWinnerGetsThePot() throws Exception {
        GameDriver d = signedIn(7000);
        CaseHeroGame g = d.game();
        List<InventoryItem> before = new ArrayList<>(g.screenManager.spinWheel.items);
        d.click("Gaming");
        d.click("Jackpot");
        d.click(MEDIUM);
        d.click("Join");
        pickCards(d, 2);
        d.click("Apply");
        d.play(500);

        List<InventoryItem> taken = new ArrayList<>(before);
        taken.removeAll(g.screenManager.spinWheel.items);
        assertEquals(2, taken.size());
        assertEquals(1, g.screenManager.spinWheel.items.size());
        assertEquals(1, d.savedIds().size());
        Map<String, Object> task = new HashMap<>((Map<String, Object>) d.read("jackpot/queue/tasks/u1"));
        assertEquals("go_in", task.remove("_state"));
        assertEquals("medium", task.remove("level"));
        assertEquals("Tester", task.get("name"));
        assertEquals(2, ((List<?>) task.get("items")).size());
        assertEquals(((WearItem) taken.get(0)).getWearValue() + ((WearItem) taken.get(1)).getWearValue(), ((Number) task.get("itemsWorth")).floatValue(), 0.01f);

        server("jackpot/medium/players/u1", task);
        server("jackpot/medium/players/u2", entry("Other", 200, 1));
        d.play(2500);
        assertTrue(d.texts().containsAll(Arrays.asList("[#ff8f00]3[]/50", "Tester", "Other")));

        server("jackpot/medium/winner", "u1");
        d.play(500);
        assertEquals(1, g.gameState.gameData.getQuests()[0].getProgress());
        d.play(12500);
        assertTrue(d.texts().contains("[#ff8f00]You received[]!"));

        server("jackpot/medium", null);
        d.play(500);
        assertTrue(d.texts().contains("[#ff8f00]0[]/50"));
        assertFalse(d.texts().contains("Other"));
        d.click("Join");
        assertTrue(d.texts().contains("Apply"));
        d.click("Cancel");
        server("jackpot/medium/players/u3", entry("Big", 900, 50));
        d.play(500);
        d.click("Join");
        assertFalse(d.texts().contains("Apply"));
    }

    @Test
    public void tiersAreRankGatedAndAWinnerDrawnDuringTheJoinRefundsTheItems() throws Exception {
        GameDriver d = signedIn(0);
        CaseHeroGame g = d.game();
        d.click("Gaming");
        d.click("Jackpot");
        d.click(MEDIUM);
        assertFalse(d.texts().contains("Join"));

        g.gameState.setExp(7000);
        g.screenManager.rankPanel.refreshAll();
        d.click("Back");
        d.click("Jackpot");
        d.click(MEDIUM);
        server("jackpot/medium/players/u2", entry("Other", 200, 1));
        d.play(500);
        d.click("Join");
        pickCards(d, 1);
        server("jackpot/medium/winner", "u2");
        d.click("Apply");
        d.play(500);

        assertEquals(3, g.screenManager.spinWheel.items.size());
        assertEquals(3, d.savedIds().size());
        assertNull(d.read("jackpot/queue/tasks/u1"));
        assertTrue(d.texts().contains("You are already In Game!"));
        d.play(12500);
        assertFalse(d.texts().contains("[#ff8f00]You received[]!"));
        assertEquals(0, g.gameState.gameData.getQuests()[0].getProgress());

        d.click("Back");
        assertTrue(d.texts().contains("[#76ff03]Low[]"));
    }
}
