package com.ralrotix.casehero.crash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.c_2;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.entities.QuestData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    /** Signed in as u1 "Tester" at the top rank with these hero coins and a "cash out above 2x" quest. */
    private static GameDriver signedIn(int coins) {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        d.signIn("u1", "Tester");
        d.click("OK");
        d.click("Confirm");
        CaseHeroGame g = d.game();
        g.gameState.setExp(7000);
        g.gameState.setHeroCoins(coins);
        g.screenManager.rankPanel.refreshAll();
        g.gameState.gameData.getQuests()[0] = new QuestData(9);
        return d;
    }

    /** What the crash server (or another player) writes. */
    private static void server(String path, Object value) {
        FirebaseDatabase.a().a(path).a(value);
    }

    /**
     * The server's round: starts in this many ms (negative: started that long ago), crashes at crashPoint.
     * The client reads the start against the device's wall clock, so tests write a round just before playing.
     */
    private static void round(long startsIn, float crashPoint) {
        Map<String, Object> game = new HashMap<>();
        game.put("start", System.currentTimeMillis() + startsIn);
        game.put("at", c_2.a(Float.toString(crashPoint + 5169)));
        server("crash/game", game);
    }

    private static Map<String, Object> player(String name, int bet) {
        Map<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("bet", bet);
        return p;
    }

    @Test
    public void anOpenBetOutlivesBackAndIsPaidByTheMultiplierAtCashOut() {
        GameDriver d = signedIn(1000);
        CaseHeroGame g = d.game();
        round(-5000, 9f);
        d.click("Gaming");
        d.click("Crash");
        round(3000, 4f);
        d.click("100");
        d.click("Place bet");
        assertEquals(900, g.gameState.heroCoins.getValue());
        Map<?, ?> bet = (Map<?, ?>) d.read("crash/players/u1");
        assertEquals("Tester", bet.get("name"));
        assertEquals(100, ((Number) bet.get("bet")).intValue());
        server("crash/players/u2", player("Other", 50));

        d.click("Back");
        assertTrue(d.texts().containsAll(Arrays.asList("Jackpot", "Crash", "Coinflip", "Double")));
        assertFalse(d.texts().contains("Place bet"));
        d.click("Crash");
        assertTrue(d.texts().containsAll(Arrays.asList("Tester", "Other")));

        d.play(18000);
        d.click("Cash out");
        float at = ((Number) d.read("crash/players/u1/at")).floatValue();
        assertTrue(at >= 2 && at < 4);
        assertEquals(900 + (int) (100 * at), g.gameState.heroCoins.getValue());
        assertEquals(1, g.gameState.gameData.getQuests()[0].getProgress());
        server("crash/players/u2/at", 1.5);
        d.play(200);
        assertTrue(d.texts().containsAll(Arrays.asList(String.format(Locale.US, "%.2fx", at), "1.50x", "25")));
    }

    @Test
    public void betsAreCappedTakenOnlyBeforeTheStartAndLostInACrash() {
        GameDriver d = signedIn(1500);
        CaseHeroGame g = d.game();
        round(-5000, 9f);
        d.click("Gaming");
        d.click("Crash");
        d.click("1000");
        d.click("1000");
        d.click("Place bet");
        assertEquals(1500, g.gameState.heroCoins.getValue());
        assertNull(d.read("crash/players/u1"));

        round(2000, 1.2f);
        d.play(200);
        d.click("Place bet");
        assertEquals(0, g.gameState.heroCoins.getValue());
        assertEquals(1500, ((Number) d.read("crash/players/u1/bet")).intValue());
        d.play(8000);
        d.click("Cash out");
        assertNull(d.read("crash/players/u1/at"));
        assertEquals(0, g.gameState.heroCoins.getValue());

        server("crash/players", null);
        round(5000, 3f);
        d.play(200);
        assertFalse(d.texts().contains("Tester"));
        g.gameState.setHeroCoins(9000);
        for (int i = 0; i < 6; i++) d.click("1000");
        d.click("Place bet");
        assertEquals(4000, g.gameState.heroCoins.getValue());
    }
}
