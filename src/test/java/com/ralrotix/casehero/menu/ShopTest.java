/*
 * Buys from the Cases screen with cash and hero coins and checks the balances, the saved item ids
 * and that both survive a restart. It also covers buying several collection items at once, a
 * scratch card whose drop is already given before it is scratched, and that nothing is sold
 * without the money or the rank. scratch drives the card with raw touch events and waits for the
 * thread that the lift starts.
 */
package com.ralrotix.casehero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.item.WearItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Test
    public void buyingCasesCapsulesAndACollectionItemTakesTheMoneyAndSavesTheItems() throws Exception {
        GameDriver d = GameDriver.agreed();
        d.game().gameState.setCash(100);
        d.game().gameState.setHeroCoins(150);
        d.click("Cases");
        // Clicking the case's price buys one case; choosing 10 next makes the row show $60, and
        // shows $3.40 for a second item.
        d.click("$[#ff8f00]6[]");
        d.click("[#ffffff]10[]");
        assertTrue(d.texts().containsAll(Arrays.asList("$[#ff8f00]60[]", "$[#ff8f00]3.40[]")));
        d.click("$[#ff8f00]60[]");
        d.click("$[#ff8f00]3.40[]");
        d.click("100");

        // Trace: 100 − 6 − 60 − 3.40 = 30.60 cash, and the 100-coin item leaves 150 − 100 = 50
        // coins.
        assertEquals(30.6f, d.game().gameState.cash.getValue(), 0.01f);
        assertEquals(50, d.game().gameState.heroCoins.getValue());
        assertTrue(d.texts().contains("$[#ff8f00]30.60[]"));
        List<Integer> expected = new ArrayList<>(Collections.nCopies(11, 945));
        expected.addAll(Arrays.asList(383, 700));
        // Eleven copies of the case (1 + 10), then the $3.40 item and the 100-coin item, in the
        // order bought.
        assertEquals(expected, d.savedIds());

        Label price = d.actors(Label.class).stream().filter(l -> l.text.toString().equals("$[#ff8f00]60[]")).findFirst().get();
        // The first child of the price's row opens the case's details, named Prisma2 Case.
        d.click(price.parent.parent.children.get(0));
        assertTrue(d.texts().contains("Prisma2 Case"));
        GameDriver next = new GameDriver();
        next.playToMainScreen();
        // The restart loads the 13 saved items and the remaining cash.
        assertEquals(13, next.game().mainScreen.inventory.items.size());
        assertEquals(30.6f, next.game().gameState.cash.getValue(), 0.01f);
    }

    @Test
    public void twoCollectionItemsBoughtAtOnceAreBothAdded() {
        GameDriver d = GameDriver.agreed();
        d.game().gameState.setHeroCoins(250);
        assertTrue(d.game().mainScreen.buyItems((WearItem) d.game().catalog.items[700], 2));
        // Both items are charged: 250 − 2 × 100 = 50.
        assertEquals(50, d.game().gameState.heroCoins.getValue());
        assertEquals(Arrays.asList(700, 700), d.savedIds());
    }

    @Test
    public void scratchingABoughtCardRevealsTheDropItAlreadyGave() throws Exception {
        GameDriver d = GameDriver.agreed();
        // 300 experience with updateRank unlocks the 25-coin card that a new game does not offer.
        d.game().gameState.setExp(300);
        d.game().gameState.setHeroCoins(30);
        d.game().mainScreen.rankPanel.updateRank();
        d.click("Cases");
        d.click("25");
        ScratchCardScreen s = ((ShopScreen) MenuSteps.screen(d, "shop")).scratchCard;
        assertTrue(d.texts().contains("Scratch the Assault Collection card."));
        assertTrue(Arrays.asList(s.cardData.weapons).stream().anyMatch(w -> w.itemId == s.drop.itemId));
        // The card costs 25 of the 30 coins and pays its bonus at once, so the balance is 5 plus
        // bonusCoins.
        assertEquals(5 + s.bonusCoins.getValue(), d.game().gameState.heroCoins.getValue());
        assertEquals(Collections.singletonList(s.drop), d.game().mainScreen.inventory.items);
        // The drop, one of the card's weapons, is in the inventory and saved before any
        // scratching.
        assertEquals(Collections.singletonList(s.drop.itemId), d.savedIds());

        scratch(d, s, 200);
        // A 200 × 200 patch is not enough to reveal the card or show Proceed; 660 × 660 is.
        assertFalse(s.revealed);
        assertFalse(d.texts().contains("Proceed"));
        scratch(d, s, 660);
        assertTrue(s.revealed);
        d.click("Proceed");
        assertFalse(d.texts().contains("Scratch the Assault Collection card."));
        // Revealing adds no second copy of the drop.
        assertEquals(1, d.game().mainScreen.inventory.items.size());
    }

    @Test
    public void nothingIsSoldWithoutTheMoneyOrTheRank() {
        GameDriver d = GameDriver.agreed();
        d.click("Cases");
        // Without the rank the 25-coin card is not offered, and with only the starting 5 cash and
        // 0 coins neither click buys anything.
        assertFalse(d.texts().contains("25"));
        d.click("$[#ff8f00]6[]");
        d.click("100");
        assertEquals(5f, d.game().gameState.cash.getValue(), 0.001f);
        assertEquals(0, d.game().gameState.heroCoins.getValue());
        assertTrue(d.game().mainScreen.inventory.items.isEmpty());
    }

    /** Drags over the card's lower left size x size square, lifts, and waits for the count the lift starts. */
    private static void scratch(GameDriver d, ScratchCardScreen s, float size) throws InterruptedException {
        InputProcessor in = Gdx.input.getInputProcessor();
        // d.at turns a point on the card's image into the coordinates handed to the input
        // processor.
        int[] p = d.at(s.image, 1, 1);
        in.touchDown(p[0], p[1], 0, 0);
        // Points 60 apart: a size of 200 drags over 4 × 4 points, a size of 660 over 11 × 11.
        for (float y = 0; y < size; y += 60) {
            for (float x = 0; x < size; x += 60) {
                p = d.at(s.image, x, y);
                in.touchDragged(p[0], p[1], 0);
            }
        }
        // The thread snapshot is taken before touchUp, so any thread found afterwards was started
        // by the lift and is joined for up to 10 s.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        in.touchUp(p[0], p[1], 0, 0);
        for (Thread count : Thread.getAllStackTraces().keySet()) if (!running.contains(count)) count.join(10000);
        d.play(100);
    }
}
