/*
 * Runs the trade menu against the database paths under trading/, with the test writing Bob's side
 * by hand. start signs Alice in with a rank and one saved item and registers Bob's online ID.
 * openTrade creates Alice's trade ID, offers her item to bobby1 and returns the trade key. bob
 * queues Bob's tasks for the server to apply. The tests follow a trade through accept, decline,
 * the entry checks and a failed status read.
 */
package com.ralrotix.casehero.menu;

import static com.ralrotix.casehero.GameDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.widgets.RarityItemWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class TradeMenuTest {
    private GameDriver start(int exp) {
        // The experience sets whether the rank lets the player trade: 4000 does, 3000 does not.
        GameDriver d = GameDriver.signedIn("uidA", "Alice");
        d.game().gameState.setExp(exp);
        d.game().mainScreen.rankPanel.updateRank();
        // Item 371 is the one Alice offers, saved so that savedIds shows when it leaves and comes
        // back.
        d.game().mainScreen.inventory.items.add(d.game().catalog.items[371].restore(new InvItemData(371, 0, false), d.game().catalog));
        d.game().mainScreen.inventory.saveInventory();
        // Bob's online ID and his user data, written together so that bobby1 resolves to uidB.
        write(map("onlineIds/bobby1", "uidB", "users/uidB/userData", map("name", "Bob", "oid", "bobby1")));
        return d;
    }

    private static void write(Map<String, Object> values) {
        // A single updateChildren at the root writes all the given paths in one update.
        FirebaseDatabase.getInstance().getReference().updateChildren(values);
    }

    private static void type(GameDriver d, String text) {
        // Each trade dialog has its text field first, so the first TextField is the one to type
        // in.
        d.type(d.actors(TextField.class).get(0), text);
    }

    /** Creates the trade ID and offers the owned item to bobby1; the trade server opens the trade. Returns its key. */
    private static String openTrade(GameDriver d) {
        d.click("Trade");
        type(d, "alice1");
        d.click("Confirm");
        d.play(300);
        d.click("New trade");
        type(d, "bobby1");
        d.click("Confirm");
        d.play(300);
        List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
        // The last item card is the item Alice owns.
        d.click(cards.get(cards.size() - 1));
        d.click("Apply");
        d.play(300);
        // The key comes from Alice's entry under trading/players, which the server writes when it
        // opens the trade.
        return (String) ((Map<?, ?>) d.read("trading/players/uidA")).keySet().iterator().next();
    }

    /** Bob's client queues a task for the trade (he is its second player). */
    private static void bob(String trade, Object... task) {
        // The pairs in task become the task map for this trade's queue entry.
        write(map("trading/queue/tasks/" + trade, map(task)));
    }

    @Test
    public void aTradeIsOpenedByTheServerAcceptedByBothAndTheItemsSwap() throws Exception {
        GameDriver d = start(4000);
        String trade = openTrade(d);
        assertEquals("alice1", d.read("users/uidA/userData/oid"));
        assertEquals("uidA", d.read("onlineIds/alice1"));
        // The server took the queued request off the queue and wrote Bob's player entry and the
        // trade record.
        assertNull(d.read("trading/queue"));
        assertEquals(true, d.read("trading/players/uidB/" + trade));
        // Alice's offered item is listed with its id read back as Long; Bob has offered nothing
        // and neither side has accepted.
        assertEquals(map("playerOne", map("uid", "uidA", "oid", "alice1", "items", Arrays.asList(map("id", 371L)), "accepted", false),
                "playerTwo", map("uid", "uidB", "oid", "bobby1", "accepted", false)), d.read("trading/trades/" + trade));
        // The offered item leaves Alice's saved inventory while the trade is open.
        assertEquals(new ArrayList<Integer>(), d.savedIds());
        assertTrue(d.texts().contains("bobby1"));

        d.click("Open");
        d.click("Accept");
        d.play(300);
        assertEquals(true, d.read("trading/trades/" + trade + "/playerOne/accepted"));
        // Bob offers his item: both acceptances are reset; then he accepts.
        bob(trade, "_state", "change", "playerOne", false, "items", Arrays.asList(map("id", 372, "ext", 1)));
        d.play(300);
        assertEquals(false, d.read("trading/trades/" + trade + "/playerOne/accepted"));
        bob(trade, "_state", "accept", "playerOne", false);
        d.play(300);
        assertTrue(d.texts().contains("Accept"));
        d.click("Accept");
        d.play(500);

        assertNull(d.read("trading/trades"));
        assertNull(d.read("trading/players"));
        // After both accept, Alice holds Bob's 372, item 371 is delivered to uidB, the trade paths
        // are removed and nothing remains in Alice's receival channel.
        assertEquals(Arrays.asList(372), d.savedIds());
        assertEquals(Arrays.asList(map("id", 371L)), d.delivery("uidB").get("items"));
        assertFalse(d.texts().contains("bobby1"));
        assertNull(d.read("receivalChannel/uidA"));
    }

    @Test
    public void aDeclinedTradeClosesAndEachSideGetsItsItemsBack() throws Exception {
        GameDriver d = start(4000);
        String trade = openTrade(d);
        bob(trade, "_state", "change", "playerOne", false, "items", Arrays.asList(map("id", 372, "ext", 1)));
        d.play(300);
        d.click("Open");
        d.click("Decline");
        d.play(500);

        assertNull(d.read("trading/trades"));
        assertNull(d.read("trading/players"));
        assertFalse(d.texts().contains("Decline"));
        assertFalse(d.texts().contains("bobby1"));
        // Declining gives Alice back 371 and delivers Bob's 372, with its ext 1, to uidB.
        assertEquals(Arrays.asList(371), d.savedIds());
        assertEquals(Arrays.asList(map("id", 372L, "ext", 1L)), d.delivery("uidB").get("items"));
    }

    @Test
    public void theRankTheTradeIdAndThePartnerAreChecked() throws Exception {
        GameDriver d = start(3000);
        // A status of 99 makes the screen ask for an update; once it is set to 1 the screen goes
        // on to the rank check.
        write(map("trading/status/android", 99));
        d.click("Trade");
        d.play(300);
        assertTrue(d.texts().contains("Update the game to use Trade."));
        write(map("trading/status/android", 1));
        d.play(300);
        // At 3000 experience the screen shows the rank requirement and no Trade ID field.
        assertTrue(d.texts().contains("Reach"));
        assertFalse(d.texts().contains("Trade ID"));

        d.game().gameState.setExp(4000);
        d.game().mainScreen.rankPanel.updateRank();
        // Leaving through Cloud save and coming back rebuilds the Trade screen with the new rank.
        d.click("Cloud save");
        d.click("Trade");
        // The test expects the field to keep only "ali" of this input, under five characters, so
        // nothing is written under onlineIds.
        type(d, "al_i 0");
        d.click("Confirm");
        assertTrue(d.texts().contains("Minimum 5 characters long!"));
        // Typed after "ali", this makes "alice1234567890abc", 18 characters, over the limit of 15.
        type(d, "ce1234567890abc");
        d.click("Confirm");
        assertTrue(d.texts().contains("Maximum 15 characters long!"));
        assertNull(d.read("onlineIds/ali"));
        // setText replaces the text, unlike typing; bobby1 is already taken, so Alice's user data
        // gets no oid.
        d.actors(TextField.class).get(0).setText("bobby1");
        d.click("Confirm");
        d.play(300);
        assertTrue(d.texts().contains("This Online ID has already been taken!"));
        assertEquals("uidB", d.read("onlineIds/bobby1"));
        assertNull(d.read("users/uidA/userData/oid"));

        d.actors(TextField.class).get(0).setText("alice1");
        d.click("Confirm");
        d.play(300);
        d.click("New trade");
        type(d, "alice1");
        d.click("Confirm");
        // Her own trade ID is refused before any lookup, and an ID with no onlineIds entry is
        // refused after it; neither queues a trade nor moves the item.
        assertTrue(d.texts().contains("You can not trade with yourself!"));
        d.actors(TextField.class).get(0).setText("carol1");
        d.click("Confirm");
        d.play(300);
        assertTrue(d.texts().contains("This trade ID does not exist."));
        assertFalse(d.texts().contains("Apply"));
        assertNull(d.read("trading/queue"));
        assertEquals(Arrays.asList(371), d.savedIds());
    }

    @Test
    public void aStatusReadThatFailedIsTriedAgainOnTheNextVisit() {
        GameDriver d = start(4000);
        // Only reads of trading/status/android are made to fail, through the callback that is
        // args[2]; for every other path the lambda returns false.
        DatabaseManager.DatabaseApi backend = d.answer("getWithTag", (b, args) -> {
            if (!args[0].equals("trading/status/android")) return false;
            ((DatabaseManager.ValueCallback) args[2]).onFailure();
            return true;
        });
        d.click("Trade");
        d.play(300);
        assertTrue(d.texts().contains("Connecting..."));
        // Putting the returned api back lets the next visit read the status, so the Trade ID field
        // appears instead of Connecting....
        d.game().backend.api = backend;
        d.click("Cloud save");
        d.click("Trade");
        d.play(300);
        assertTrue(d.texts().contains("Trade ID"));
    }
}
