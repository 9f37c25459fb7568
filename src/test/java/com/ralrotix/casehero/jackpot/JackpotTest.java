/*
 * Plays the jackpot mini-game through GameDriver against the jackpot server, which moves entries
 * from jackpot/queue/tasks into a tier's players, closes the round and writes a winner. The
 * helpers give the user three knives and a jackpot quest, push other players' entries straight
 * into the queue and tap picker cards. The tests then step frames and check the inventory,
 * savedIds, database nodes, deliveries to other players and the texts on screen. The timings
 * follow the server: the draw comes 30 s after the first entry, the result shows for a few
 * seconds, and then the pot node is removed.
 */
package com.ralrotix.casehero.jackpot;

import static com.ralrotix.casehero.GameDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.widgets.OutlineShape;
import com.ralrotix.casehero.widgets.RarityItemWidget;
import com.ralrotix.casehero.widgets2.ItemConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jackpot rounds as the jackpot server (stubs/servers) runs them: it closes a round 30 s after its first entry or once the pot is full. */
@RunWith(RobolectricTestRunner.class)
public class JackpotTest {
    /**
     * The tier button's exact text, colour markup included; clicks match it as written.
     */
    private static final String MEDIUM = "[#ffc400]Medium[]";

    /** Signed in as u1 "Tester" with this much exp, three knives (ids 0-2, each worth 100-1000) in the inventory, a jackpot quest. */
    private static GameDriver signedIn(int exp) {
        GameDriver d = GameDriver.signedIn("u1", "Tester");
        CaseHeroGame g = d.game();
        g.gameState.setExp(exp);
        g.mainScreen.rankPanel.refreshAll();
        // QuestData(0) in slot 0 is the quest that gains one progress when the user wins a pot.
        g.gameState.gameData.getQuests()[0] = new QuestData(0);
        List<InvItemData> data = Arrays.asList(new InvItemData(0, 0, false), new InvItemData(1, 0, false), new InvItemData(2, 0, false));
        g.mainScreen.inventory.items.addAll(ItemConverter.<InventoryItem>fromInvItems(data, g.catalog));
        // Saving makes the three knives the saved inventory that savedIds later reports.
        g.mainScreen.inventory.saveInventory();
        return d;
    }

    /** Another player's client joins the medium pot with this many items of this id (5: a knife worth 657, 372: a gun worth 7.20). */
    private static void otherJoins(GameDriver d, String uid, String name, int id, int count) {
        // The entry's worth is one restored item's catalog value times count, the way a joining
        // client adds it up: 2 knives of 657 give 1314.
        float worth = ((WearItem) d.game().catalog.items[id].restore(new InvItemData(id, 0, false), d.game().catalog)).getValue();
        // A task written under the uid with _state go_in is enough for the server to take it up;
        // the task node disappears once it has been handled.
        FirebaseDatabase.getInstance().getReference("jackpot/queue/tasks/" + uid).updateChildren(map("name", name, "itemsWorth", count * worth,
                "items", Collections.nCopies(count, map("id", id)), "level", "medium", "_state", "go_in"));
    }

    /** Taps the picker's last card each time (the chosen cards move out of the grid, ahead of it). */
    private static void pickCards(GameDriver d, int count) {
        for (int i = 0; i < count; i++) {
            List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
            d.click(cards.get(cards.size() - 1));
        }
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private static List<Integer> sorted(List<Integer> ids) {
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void aPlayerAloneSeesTheRoundCloseAndWinsThePot() throws Exception {
        GameDriver d = signedIn(7000);
        CaseHeroGame g = d.game();
        List<InventoryItem> before = new ArrayList<>(g.mainScreen.inventory.items);
        d.click("Gaming");
        d.click("Jackpot");
        d.click(MEDIUM);
        d.click("Join");
        pickCards(d, 2);
        d.click("Apply");
        d.play(500);

        // Taking the current inventory away from the snapshot leaves exactly the items that went
        // into the pot.
        List<InventoryItem> taken = new ArrayList<>(before);
        taken.removeAll(g.mainScreen.inventory.items);
        assertEquals(2, taken.size());
        // The save now holds only the one knife left, so the entered items are gone from storage
        // as well as from the screen.
        assertEquals(1, d.savedIds().size());
        assertNull(d.read("jackpot/queue/tasks/u1"));
        Map<?, ?> entry = (Map<?, ?>) d.read("jackpot/medium/players/u1");
        assertEquals("Tester", entry.get("name"));
        assertEquals(2, ((List<?>) entry.get("items")).size());
        assertEquals(((WearItem) taken.get(0)).getValue() + ((WearItem) taken.get(1)).getValue(), ((Number) entry.get("itemsWorth")).floatValue(), 0.01f);
        d.play(2000);
        // The counter sets the 2 items entered against the pot's limit of 50.
        assertTrue(d.texts().containsAll(Arrays.asList("[#ff8f00]2[]/50", "Tester")));

        // 0.5 + 2 + 28 s have passed since the entry, which is past the 30 s close, and a player
        // alone in the pot wins it.
        d.play(28000);
        assertEquals("u1", d.read("jackpot/medium/winner"));
        assertEquals(1, g.gameState.gameData.getQuests()[0].getProgress());
        // After 7 s more the winnings arrive, and the save again holds ids 0, 1 and 2.
        d.play(7000);
        assertTrue(d.texts().contains("[#ff8f00]You received[]!"));
        assertEquals(Arrays.asList(0, 1, 2), sorted(d.savedIds()));

        // About 4 s later the server deletes the pot node, the counter falls back to 0/50, and
        // Join opens the picker again.
        d.play(4000);
        assertNull(d.read("jackpot/medium"));
        assertTrue(d.texts().contains("[#ff8f00]0[]/50"));
        d.click("Join");
        assertTrue(d.texts().contains("Apply"));
    }

    @Test
    public void theProgressCircleDrawnMirroredOnceIsDrawnPlainAfter() {
        // A blank 100×100 texture is enough, because only vertex positions are inspected.
        OutlineShape circle = new OutlineShape(new TextureRegion(new Texture(new Pixmap(100, 100, Pixmap.Format.RGBA8888))));
        // An angle just under 360 draws nearly the whole circle, so the vertices span its full
        // width.
        circle.setAngle(359.9F);
        List<float[]> drawn = new ArrayList<>();
        // The batch records only a copy of each vertex range it is given, and draws nothing.
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(Texture texture, float[] vertices, int offset, int count) {
                drawn.add(Arrays.copyOfRange(vertices, offset, offset + count));
            }
        };
        // A negative width draws the shape mirrored; the second draw, with a positive width, must
        // not inherit that.
        circle.draw(batch, 0, 0, -100, 100);
        circle.draw(batch, 0, 0, 100, 100);
        float[] plain = drawn.get(1);
        // SpriteBatch vertices are five floats (x, y, colour, u, v), so every fifth float is an x;
        // in the plain draw each x is at or right of the origin, and the first lies strictly right
        // of it.
        for (int x = 0; x < plain.length; x += 5) assertTrue(plain[x] >= 0);
        assertTrue(plain[0] > 0);
    }

    @Test
    public void theDrawIsWeightedByWorthAndALoserKeepsNothingWhileARefusedEntryGetsItsItemsBack() throws Exception {
        GameDriver d = signedIn(7000);
        CaseHeroGame g = d.game();
        d.click("Gaming");
        d.click("Jackpot");
        d.click(MEDIUM);
        // Rich's entry of two knives worth 657 is refused: the task disappears, no player entry
        // appears, and u3 gets a delivery holding both items and an error message.
        otherJoins(d, "u3", "Rich", 5, 2);
        d.play(500);
        assertNull(d.read("jackpot/queue/tasks/u3"));
        assertNull(d.read("jackpot/medium/players/u3"));
        Map<?, ?> refund = d.delivery("u3");
        assertEquals(2, ((List<?>) refund.get("items")).size());
        assertEquals("error", ((Map<?, ?>) refund.get("msg")).get("type"));

        // Each round the user (a knife worth 100-160) meets a knife worth 657, until the user loses one.
        for (int round = 0; ; round++) {
            // The user's chance per round is at most 160 / (160 + 657) ≈ 0.2, so twelve rounds
            // without a loss is very unlikely unless the draw is broken.
            assertTrue(round < 12);
            // Counted after the previous round's result, and before this round's card leaves the
            // inventory.
            int owned = g.mainScreen.inventory.items.size();
            d.click("Join");
            pickCards(d, 1);
            d.click("Apply");
            otherJoins(d, "u2", "Big", 5, 1);
            d.play(2000);
            assertTrue(d.texts().containsAll(Arrays.asList("[#ff8f00]2[]/50", "Tester", "Big")));
            // 2 + 29 s puts the read past the 30 s close, so the winner has been written.
            d.play(29000);
            String winner = (String) d.read("jackpot/medium/winner");
            d.play(7000);
            // Winning brings back the user's own knife plus Big's, so the count becomes owned + 1,
            // and u2 gets no delivery.
            if (winner.equals("u1")) {
                assertEquals(owned + 1, d.savedIds().size());
                assertNull(d.read("receivalChannel/u2"));
            } else {
                assertEquals("u2", winner);
                // Losing keeps the entered knife gone, and u2 receives both pot items as a
                // delivery.
                assertEquals(owned - 1, d.savedIds().size());
                assertFalse(d.texts().contains("[#ff8f00]You received[]!"));
                Map<?, ?> pot = d.delivery("u2");
                assertEquals(2, ((List<?>) pot.get("items")).size());
                return;
            }
            // Waits for the pot to be cleared before joining the next round.
            d.play(4000);
        }
    }

    @Test
    public void tiersAreRankGatedAndAnEntryAsThePotFillsGetsItsItemsBack() throws Exception {
        GameDriver d = signedIn(0);
        CaseHeroGame g = d.game();
        d.click("Gaming");
        d.click("Jackpot");
        d.click(MEDIUM);
        // At 0 exp the medium tier offers no Join.
        assertFalse(d.texts().contains("Join"));

        // The rank only takes effect once the panel is refreshed and the screen is reopened.
        g.gameState.setExp(7000);
        g.mainScreen.rankPanel.refreshAll();
        d.click("Back");
        d.click("Jackpot");
        d.click(MEDIUM);
        d.click("Join");
        pickCards(d, 1);
        // Other's 50 guns, worth 7.20 each (360 in all), fill the pot before Apply is tapped. The
        // server closes the round with u2 alone in it and returns the user's entry.
        otherJoins(d, "u2", "Other", 372, 50);
        d.click("Apply");
        d.play(1000);
        assertEquals("u2", d.read("jackpot/medium/winner"));
        assertEquals(Collections.singleton("u2"), ((Map<?, ?>) d.read("jackpot/medium/players")).keySet());
        // The user's knife is back in both the inventory and the save, and no quest progress is
        // counted.
        assertEquals(3, g.mainScreen.inventory.items.size());
        assertEquals(3, d.savedIds().size());
        assertNull(d.read("jackpot/queue/tasks/u1"));
        d.play(7000);
        assertFalse(d.texts().contains("[#ff8f00]You received[]!"));
        assertEquals(0, g.gameState.gameData.getQuests()[0].getProgress());

        d.click("Back");
        // Back returns to the tier list, where the Low tier is shown.
        assertTrue(d.texts().contains("[#76ff03]Low[]"));
    }

    @Test
    public void aFailedEntryCheckGivesTheItemsBackAndAWinnerMissingFromThePotStillRolls() throws Exception {
        GameDriver d = signedIn(7000);
        CaseHeroGame g = d.game();
        d.click("Gaming");
        d.click("Jackpot");
        d.click(MEDIUM);
        d.click("Join");
        pickCards(d, 2);
        // answer makes the backend's readOnce call onFailure on its third argument; the api it
        // returns is put back later, so the second half reads normally again.
        DatabaseManager.DatabaseApi backend = d.answer("readOnce", (b, args) -> {
            ((DatabaseManager.ValueCallback) args[2]).onFailure();
            return true;
        });
        d.click("Apply");
        d.play(500);
        // A failed check on entry returns both picked items to the inventory and the save, shows
        // an error, and leaves no task queued.
        assertEquals(3, g.mainScreen.inventory.items.size());
        assertEquals(3, d.savedIds().size());
        assertTrue(d.texts().contains("Failed to join Game!"));
        assertNull(d.read("jackpot/queue/tasks/u1"));

        // a server writes the winner of a pot that this client has not seen
        g.backend.api = backend;
        FirebaseDatabase.getInstance().getReference("jackpot/medium/winner").setValue((Object) "u2");
        d.play(7000);
        // A winner this client never saw in the pot still plays out, and since it is not the user,
        // no quest progress or reward follows.
        assertEquals(0, g.gameState.gameData.getQuests()[0].getProgress());
        assertFalse(d.texts().contains("[#ff8f00]You received[]!"));
    }
}
