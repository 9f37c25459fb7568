/*
 * Checks how the game consumes messages under receivalChannel/<uid> in Firebase Realtime Database.
 * An item message adds its known items to the inventory and shows its text, a marketSold message
 * pays hero coins, and every handled message is removed from the channel. send writes a message by
 * key with updateChildren, before or after sign-in. The driver then plays frames so the database
 * callbacks run.
 */
package com.ralrotix.casehero.menu2;

import static com.ralrotix.casehero.GameDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.entities.InvItemData;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ReceivalCallbackTest {
    private static void send(String key, Map<String, Object> message) {
        FirebaseDatabase.getInstance().getReference("receivalChannel/uidA/" + key).updateChildren(message);
    }

    @Test
    public void messagesWithItemsAreTakenOnceTheirItemsAddedAndTheirTextShown() throws Exception {
        // m0 is written before sign-in and m1 after it, so both a waiting message and one arriving
        // live are taken.
        send("m0", map("msg", map("type", "info", "text", "Welcome back"), "items", Arrays.asList(map("id", 371))));
        GameDriver d = GameDriver.signedIn("uidA", "Alice");
        send("m1", map("msg", map("type", "info", "text", "A gift"), "items", Arrays.asList(map("id", 316, "ext", 2, "statTrak", true))));
        d.play(500);

        // The whole channel reads null afterwards, so each message was removed after it was
        // handled.
        assertNull(d.read("receivalChannel/uidA"));
        assertEquals(Arrays.asList(371, 316), d.savedIds());
        // The second saved item is the gift, and it keeps its ext of 2 and its statTrak flag.
        InvItemData gift = d.game().gameState.inventory.getItems().get(1);
        assertEquals(2, gift.getExt());
        assertTrue(gift.isStatTrak());
        assertTrue(d.texts().containsAll(Arrays.asList("Welcome back", "A gift")));
    }

    @Test
    public void aSalePaysTheHeroCoinsOnceWarningsAndErrorsShowAndUnknownItemsAreSkipped() throws Exception {
        GameDriver d = GameDriver.signedIn("uidA", "Alice");
        // Starting at 10 hero coins means the sale of 25 must end at exactly 35, which shows it
        // was paid once.
        d.game().gameState.setHeroCoins(10);
        d.click("Marketplace");
        send("sold", map("marketSold", 25));
        // Of the ids -1, 99999 and 372, only 372 is saved; the other two are skipped, and the
        // error text is still shown.
        send("bad", map("msg", map("type", "error", "text", "Banned word"), "items", Arrays.asList(map("id", -1), map("id", 99999), map("id", 372))));
        send("warn", map("msg", map("type", "warning", "text", "Slow down")));
        d.play(500);
        d.play(500);

        assertEquals(35, d.game().gameState.heroCoins.getValue());
        assertTrue(d.texts().containsAll(Arrays.asList("[#ff8f00]35[] Hero Coins", "Item sold on Market for [#ed1c24]25[] Hero Coins", "Banned word", "Slow down")));
        assertEquals(Arrays.asList(372), d.savedIds());
        assertNull(d.read("receivalChannel/uidA"));
    }
}
