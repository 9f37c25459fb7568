/*
 * Plays the crash mini-game end to end through GameDriver against the crash server on the Firebase
 * database, then checks coins, the bet record under crash/players, quest progress and the texts on
 * screen. The helpers sign in a ranked user, step frames until a condition on the crash graph
 * holds, and read the crash point the server drew so that a test can choose between cashing out
 * and waiting for the crash. Calls must come in order: reach a countdown with time left before
 * placing a bet, then wait until the server clears crash/players before the next round starts.
 */
package com.ralrotix.casehero.crash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Base64Coder;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.entities.QuestData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

/** Crash rounds as the crash server (stubs/servers) runs them; the test reads the drawn crash point where it needs it. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    /** Signed in as u1 "Tester" at the top rank with these hero coins and a "cash out above 2x" quest. */
    private static GameDriver signedIn(int coins) {
        GameDriver d = GameDriver.signedIn("u1", "Tester");
        CaseHeroGame g = d.game();
        // With 7000 exp the user holds the top rank, and refreshAll updates the rank panel before
        // any screen reads it.
        g.gameState.setExp(7000);
        g.gameState.setHeroCoins(coins);
        g.mainScreen.rankPanel.refreshAll();
        // Quest slot 0 is overwritten so that the progress check after a cash-out reads this
        // quest; a cash-out above 2.1x counts as one.
        g.gameState.gameData.getQuests()[0] = new QuestData(9);
        return d;
    }

    private static CrashGraph graph(GameDriver d) {
        return d.game().mainScreen.gaming.crash.view;
    }

    /** Plays frames until the condition holds, at most five minutes (a round lasts at most 10 + 92 + 3 s). */
    private static void playUntil(GameDriver d, BooleanSupplier condition) {
        // Steps frames of 100 ms, at most 3000 of them (300 s), and checks before each step; the
        // last assert fails the test when the limit runs out.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) d.play(100);
        assertTrue(condition.getAsBoolean());
    }

    /** The next round's countdown, with time left to bet. */
    private static void playToCountdown(GameDriver d) {
        // Requiring pendingTime above 2 as well as IDLE keeps the clicks that follow from landing
        // just as the countdown ends.
        playUntil(d, () -> graph(d).state == CrashGraph.CrashState.IDLE && graph(d).pendingTime > 2);
    }

    /** The next round: the server has cleared the bets. */
    private static void playToNextRound(GameDriver d) {
        // A null at crash/players means the server has removed every bet of the finished round;
        // the extra 200 ms lets the client get that removal and redraw its list.
        playUntil(d, () -> d.read("crash/players") == null);
        d.play(200);
    }

    /** The crash point the server drew for the current round, decoded as the client decodes it. */
    private static float crashPoint(GameDriver d) {
        // The stored value is Base64 text; it is decoded and parsed, then the fixed offset 5169 is
        // taken off, the same arithmetic the client does.
        return Float.parseFloat(Base64Coder.decodeString((String) d.read("crash/game/at"))) - 5169;
    }

    /**
     * Builds the child map a bettor's client writes under crash/players/<uid>.
     */
    private static Map<String, Object> player(String name, int bet) {
        Map<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("bet", bet);
        return p;
    }

    @Test
    public void roundAfterRoundABetIsPaidByTheMultiplierAtCashOutOrLostAtTheCrash() {
        GameDriver d = signedIn(1000);
        CaseHeroGame g = d.game();
        d.click("Gaming");
        d.click("Crash");
        d.click("100");
        boolean paid = false, lost = false;
        // The loop runs until each outcome has happened once. The outcome depends on the drawn
        // crash point, so the number of rounds is capped at 30.
        for (int round = 0; !(paid && lost); round++) {
            assertTrue(round < 30);
            playToCountdown(d);
            int coins = g.gameState.heroCoins.getValue();
            float crashPoint = crashPoint(d);
            // Every drawn point must lie in [1, 100).
            assertTrue(crashPoint >= 1 && crashPoint < 100);
            d.click("Place bet");
            // The stake leaves the balance as soon as the bet is placed, before the round is
            // flown.
            assertEquals(coins - 100, g.gameState.heroCoins.getValue());
            Map<?, ?> bet = (Map<?, ?>) d.read("crash/players/u1");
            assertEquals("Tester", bet.get("name"));
            assertEquals(100, ((Number) bet.get("bet")).intValue());

            // The cash-out branch runs only for a point of 2.5 or more, which leaves room to wait
            // past 2.1x and still cash out before the crash; every later round, once paid is set,
            // takes the loss branch.
            if (!paid && crashPoint >= 2.5f) {
                // Another player's client bets too; the open bet outlives leaving the screen.
                FirebaseDatabase.getInstance().getReference("crash/players/u2").updateChildren(player("Other", 50));
                d.click("Back");
                assertTrue(d.texts().containsAll(Arrays.asList("Jackpot", "Crash", "Coinflip", "Double")));
                d.click("Crash");
                assertTrue(d.texts().containsAll(Arrays.asList("Tester", "Other")));
                d.click("100");

                playUntil(d, () -> graph(d).state == CrashGraph.CrashState.ACTIVE && graph(d).multiplier.getValue() > 2.1f);
                d.click("Cash out");
                // The server records the multiplier of the cash-out under the bet's at child.
                float at = ((Number) d.read("crash/players/u1/at")).floatValue();
                assertTrue(at > 2.1f && at < crashPoint);
                // The payout is the stake times the multiplier, truncated: a cash-out at 2.157
                // adds 215, so the balance ends at coins - 100 + 215.
                assertEquals(coins - 100 + (int) (100 * at), g.gameState.heroCoins.getValue());
                assertEquals(1, g.gameState.gameData.getQuests()[0].getProgress());
                // Cashing Other out at 1.5 on a bet of 50 must show 1.50x and 25, which matches 50
                // × 1.5 − 50.
                FirebaseDatabase.getInstance().getReference("crash/players/u2/at").setValue(1.5);
                d.play(200);
                // Locale.US forces a dot as the decimal mark, so the formatted multiplier matches
                // the text on screen in any default locale.
                assertTrue(d.texts().containsAll(Arrays.asList(String.format(Locale.US, "%.2fx", at), "1.50x", "25")));
                paid = true;
            } else {
                playUntil(d, () -> graph(d).state == CrashGraph.CrashState.CRASHED);
                // At the crash the graph's multiplier stops at the drawn point.
                assertEquals(crashPoint, graph(d).multiplier.getValue(), 0.001f);
                assertEquals(coins - 100, g.gameState.heroCoins.getValue());
                // A lost bet never gets an at child, and no coins come back.
                assertNull(d.read("crash/players/u1/at"));
                lost = true;
            }
            playToNextRound(d);
            assertFalse(d.texts().contains("Tester"));
        }
    }

    @Test
    public void aRoundOpenedInFlightShowsItsMultiplierAndBetsAreCappedAndTakenOnlyBeforeTheStart() {
        GameDriver d = signedIn(1500);
        CaseHeroGame g = d.game();
        // Waits on the main screen until the server's round has flown 2 s and has 3 s left before its crash
        // (ShadowSystem.currentTimeMillis: the clock that the game and the servers read).
        playUntil(d, () -> {
            long start = ((Number) d.read("crash/game/start")).longValue(), now = ShadowSystem.currentTimeMillis();
            // The round crashes at start + 20000·ln(crashPoint) ms. For a point of 2 that is about
            // 13.9 s after the start, so this wait ends between 2 s and 10.9 s into the flight.
            return now > start + 2000 && now + 3000 < start + 20000 * Math.log(crashPoint(d));
        });
        double flown = (ShadowSystem.currentTimeMillis() - ((Number) d.read("crash/game/start")).longValue()) / 1000.0;
        d.click("Gaming");
        d.click("Crash");
        assertEquals(CrashGraph.CrashState.ACTIVE, graph(d).state);
        // The displayed multiplier is checked against 1.05^(flown − 1) with a 3% tolerance, which
        // absorbs the frames that pass while the two clicks run.
        assertEquals(Math.pow(1.05, flown - 1), graph(d).multiplier.getValue(), 0.03 * Math.pow(1.05, flown - 1));

        // The two clicks ask for a stake of 2000, more than the 1500 coins held; during flight the
        // bet is refused anyway, so neither the coins nor crash/players/u1 change.
        d.click("1000");
        d.click("1000");
        d.click("Place bet");
        assertEquals(1500, g.gameState.heroCoins.getValue());
        assertNull(d.read("crash/players/u1"));

        playToCountdown(d);
        // In the countdown the same 2000 stake is cut down to the 1500 coins held, which leaves 0.
        d.click("Place bet");
        assertEquals(0, g.gameState.heroCoins.getValue());
        assertEquals(1500, ((Number) d.read("crash/players/u1/bet")).intValue());

        playToNextRound(d);
        playToCountdown(d);
        g.gameState.setHeroCoins(9000);
        // With 9000 coins the six clicks still bet only 5000 and leave 4000, so the cap applies
        // even when the coins would allow more.
        for (int i = 0; i < 6; i++) d.click("1000");
        d.click("Place bet");
        assertEquals(4000, g.gameState.heroCoins.getValue());
    }

    @Test
    public void aPlayerArrivingAsTheConnectionDropsIsListedOnceItIsBack() {
        GameDriver d = signedIn(1000);
        d.click("Gaming");
        d.click("Crash");
        playToCountdown(d);
        // Takes the database connection offline, and the other player's bet is then written during
        // the outage.
        FirebaseDatabase.getInstance().repo.online(false);
        FirebaseDatabase.getInstance().getReference("crash/players/u2").updateChildren(player("Other", 50));
        d.play(300);
        assertTrue(d.texts().contains("No connection."));
        FirebaseDatabase.getInstance().repo.online(true);
        d.play(300);
        // Once the connection is back, the player list picks up the write made while it was down.
        assertTrue(d.texts().contains("Other"));
    }
}
