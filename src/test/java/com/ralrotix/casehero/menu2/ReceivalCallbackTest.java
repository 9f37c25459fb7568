package com.ralrotix.casehero.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.entities.InvItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ReceivalCallbackTest {
    private static GameDriver start() {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        d.game().backend.localStore.nextAdTime = Long.MAX_VALUE;
        d.signIn("uidA", "Alice");
        d.click("OK");
        d.click("Confirm");
        return d;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void send(String key, Map<String, Object> message) {
        FirebaseDatabase.a().a("receivalChannel/uidA/" + key).a(message);
    }

    private static List<InvItemData> saved(GameDriver d) throws Exception {
        d.game().gameState.executor.submit(() -> { }).get();
        return new ArrayList<>(d.game().gameState.inventory.getItems());
    }

    @Test
    public void messagesWithItemsAreTakenOnceTheirItemsAddedAndTheirTextShown() throws Exception {
        send("m0", map("msg", map("type", "info", "text", "Welcome back"), "items", Arrays.asList(map("id", 371))));
        GameDriver d = start();
        send("m1", map("msg", map("type", "info", "text", "A gift"), "items", Arrays.asList(map("id", 316, "ext", 2, "statTrak", true))));
        d.play(500);

        assertNull(d.read("receivalChannel/uidA"));
        List<InvItemData> items = saved(d);
        assertEquals(2, items.size());
        assertEquals(371, items.get(0).getId());
        assertEquals(316, items.get(1).getId());
        assertEquals(2, items.get(1).getExt());
        assertTrue(items.get(1).isStatTrak());
        assertTrue(d.texts().containsAll(Arrays.asList("Welcome back", "A gift")));
    }

    @Test
    public void aSalePaysTheHeroCoinsOnceWarningsAndErrorsShowAndUnknownItemsAreSkipped() throws Exception {
        GameDriver d = start();
        d.game().gameState.setHeroCoins(10);
        d.click("Marketplace");
        send("sold", map("marketSold", 25));
        send("bad", map("msg", map("type", "error", "text", "Banned word"), "items", Arrays.asList(map("id", -1), map("id", 99999), map("id", 372))));
        send("warn", map("msg", map("type", "warning", "text", "Slow down")));
        d.play(500);
        d.play(500);

        assertEquals(35, d.game().gameState.heroCoins.getValue());
        assertTrue(d.texts().containsAll(Arrays.asList("[#ff8f00]35[] Hero Coins", "Item sold on Market for [#ed1c24]25[] Hero Coins", "Banned word", "Slow down")));
        List<InvItemData> items = saved(d);
        assertEquals(1, items.size());
        assertEquals(372, items.get(0).getId());
        assertNull(d.read("receivalChannel/uidA"));
    }
}
