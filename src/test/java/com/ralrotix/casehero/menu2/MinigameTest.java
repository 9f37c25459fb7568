/*
 * Plays the three minigames behind the play button (knife, cloud and bunny hop) with touches and
 * fixed frame steps. Each test then checks the score text, the payout into cash, hero coins, XP
 * and items, and Restart and Exit. Every test begins in start, which reaches the main screen and
 * sets the exp that decides the rank and so which promos are unlocked. finger plays one 16 ms
 * frame after each touch so the screen handles it before the next step. Several tests read private
 * fields of the screens by reflection, so renaming those fields breaks the tests.
 */
package com.ralrotix.casehero.menu2;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.actors.BaseActor;
import com.ralrotix.casehero.actors.FadingActor;
import com.ralrotix.casehero.actors.FallingActor;
import com.ralrotix.casehero.bodies.Player;
import com.ralrotix.casehero.entities.QuestData;
import com.ralrotix.casehero.widgets2.StoredFloat;
import com.ralrotix.casehero.widgets2.StoredInt;
import com.badlogic.gdx.physics.box2d.Body;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The minigames behind the play button; the game's clock (System.currentTimeMillis) is the device's, i.e. Robolectric's. */
@RunWith(RobolectricTestRunner.class)
public class MinigameTest {
    private GameDriver driver;

    /**
     * Builds a fresh driver, agrees to the opening prompt, then sets exp and calls updateRank so
     * the rank panel matches that exp before any promo is clicked.
     */
    private CaseHeroGame start(int exp) {
        driver = new GameDriver();
        driver.playToMainScreen();
        driver.click("YES, I AGREE");
        driver.game().gameState.setExp(exp);
        driver.game().mainScreen.rankPanel.updateRank();
        return driver.game();
    }

    /** Clicks the play button and returns the promo row (knife, cloud, bunny hop). */
    private Group promos() {
        // The play button is the first actor whose class is exactly Button, not a subclass; it is
        // clicked once, then the loop stops.
        for (Button b : driver.actors(Button.class)) {
            if (b.getClass() == Button.class) {
                driver.click(b);
                break;
            }
        }
        for (ScrollPane pane : driver.actors(ScrollPane.class)) {
            Group row = (Group) pane.children.get(0);
            // The promo row is the first scroll pane content that has exactly three children; the
            // tests index it as 0 knife, 1 cloud, 2 bunny hop.
            if (row.children.size == 3) return row;
        }
        throw new AssertionError("no promo row");
    }

    private void finger(int action, float x, float y) {
        // The coordinates are screen pixels as driver.touch takes them; the 16 ms frame that
        // follows lets the input be handled.
        driver.touch(action, x, y);
        driver.play(16);
    }

    @Test
    public void knifeGameCountsHeldSecondsAndPaysOnReleaseWithARankUp() {
        // An exp of 49 is one short of 50, so the round's 1 XP lifts the rank index to 1, which is
        // checked below.
        CaseHeroGame game = start(49);
        driver.click(promos().children.get(1));
        assertSame("the cloud game is locked below rank 4", game.mainScreen, game.getScreen());

        driver.click(promos().children.get(0));
        assertTrue(game.getScreen() instanceof KnifeGameScreen);
        assertTrue(driver.texts().contains("Touch to start"));
        int items = game.mainScreen.inventory.items.size();
        finger(ACTION_DOWN, 10, -5000);
        // Holding the finger down for 4200 ms counts 4 whole seconds, so the score reads 4.
        driver.play(4200);
        assertTrue(driver.texts().contains("[#ff8f00]Score:[] 4"));
        finger(ACTION_UP, 10, -5000);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("Result", "1 [#8496ae]XP", "Restart", "Exit")));
        // The cash starts at 5 and the held seconds pay score/180, so 4 seconds give 5 + 4/180,
        // about 5.0222; hero coins stay 5 and one item is added.
        assertEquals(5 + 4 / 180f, game.gameState.cash.getValue(), 1e-4);
        assertEquals(50, game.gameState.exp.getValue());
        assertEquals(1, game.mainScreen.rankPanel.rankIndex);
        assertEquals(5, game.gameState.heroCoins.getValue());
        assertEquals(items + 1, game.mainScreen.inventory.items.size());

        // Restart shows a score of 0 and the start prompt again; a down and up one frame apart
        // then end a round before Exit returns to the main screen.
        driver.click("Restart");
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("[#ff8f00]Score:[] 0", "Touch to start")));
        assertFalse(driver.texts().contains("Result"));
        finger(ACTION_DOWN, 10, -5000);
        finger(ACTION_UP, 10, -5000);
        driver.click("Exit");
        assertSame(game.mainScreen, game.getScreen());
        assertTrue(driver.texts().contains("Cases"));
    }

    @Test
    public void cloudGameTapLiftsTheChickenTheSecondsPayAndATubeEndsTheRound() {
        // An exp of 600 gives a rank high enough to open the cloud game, which an exp of 49 could
        // not.
        CaseHeroGame game = start(600);
        driver.click(promos().children.get(1));
        assertTrue(game.getScreen() instanceof CloudGameScreen);
        driver.play(200);
        finger(ACTION_DOWN, 100, 100);
        finger(ACTION_UP, 100, 100);
        // One tap after 200 ms gives the player an upward velocity above 1500.
        assertTrue(((CloudGameScreen) game.getScreen()).player.velocity.y > 1500);
        driver.play(2000);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("[#ff8f00]Score:[] 1", "Result", "0 [#8496ae]XP")));
        // A score of 1 pays 1/180 on top of 5 and gives 0 XP.
        assertEquals(5 + 1 / 180f, game.gameState.cash.getValue(), 1e-4);

        driver.click("Restart");
        assertFalse(driver.texts().contains("Result"));
        driver.play(1500);
        assertTrue("without taps the chicken falls out at once", driver.texts().containsAll(java.util.Arrays.asList("[#ff8f00]Score:[] 0", "Result")));
        // The round without taps scores 0, so the cash stays at the earlier 5 + 1/180.
        assertEquals(5 + 1 / 180f, game.gameState.cash.getValue(), 1e-4);

        driver.click("Restart");
        CloudGameScreen screen = (CloudGameScreen) game.getScreen();
        // Taps at 200 ms and then 430 ms later are needed for this path; other timings are not
        // covered by the assert below.
        for (int tap = 0; tap < 2; tap++) {
            driver.play(tap == 0 ? 200 : 430);
            finger(ACTION_DOWN, 100, 100);
            finger(ACTION_UP, 100, 100);
        }
        driver.play(1000);
        assertTrue(driver.texts().contains("Result"));
        assertTrue("two taps carry it into the first tube's top half", screen.player.flipped && screen.player.position.y > 200);
        driver.click("Exit");
        assertSame(game.mainScreen, game.getScreen());
    }

    @Test
    public void bunnyHopSteersByScreenHalfOnBox2dAndPaysNothingBelowFifteen() {
        CaseHeroGame game = start(1600);
        driver.click(promos().children.get(2));
        assertTrue(game.getScreen() instanceof BunnyHopScreen);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("Left", "Right")));
        // A touch at x 0 is on the left half of the screen; the first touch also hides the Left
        // and Right hints.
        finger(ACTION_DOWN, 0, 200);
        finger(ACTION_UP, 0, 200);
        assertFalse(driver.texts().contains("Left"));
        driver.play(4000);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList("[#ff8f00]Score:[] 0", "Result", "0 [#8496ae]XP")));
        // A round that scores 0 pays nothing: cash stays 5 and exp stays 1600, because the pay
        // starts at 15 units.
        assertEquals(5f, game.gameState.cash.getValue(), 0);
        assertEquals(1600, game.gameState.exp.getValue());

        driver.click("Restart");
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("Left", "Right")));
        float width = com.badlogic.gdx.Gdx.graphics.getWidth();
        // A touch at width - 1 is on the right half; it keeps the player alive past 200 ms with a
        // score above 0, and the round still ends within 6 more seconds.
        finger(ACTION_DOWN, width - 1, 200);
        finger(ACTION_UP, width - 1, 200);
        driver.play(200);
        assertFalse(driver.texts().contains("Result"));
        assertFalse(driver.texts().contains("[#ff8f00]Score:[] 0"));
        driver.play(6000);
        assertTrue(driver.texts().contains("Result"));
        driver.click("Exit");
        assertSame(game.mainScreen, game.getScreen());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, so a field moved to a superclass
        // or renamed makes this throw NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Moves the finger to this point of the 1920x1080 minigame world. */
    private void fingerAt(float x, float y) {
        // Scales world x by width/1920 and flips y, because the world counts y up from the bottom;
        // for example, world (960, 1080) becomes screen (width/2, 0).
        finger(android.view.MotionEvent.ACTION_MOVE, x * com.badlogic.gdx.Gdx.graphics.getWidth() / 1920, (1 - y / 1080) * com.badlogic.gdx.Gdx.graphics.getHeight());
    }

    /** Holds a finger down until a case flies in, then moves it onto that case; returns the case. */
    private BaseActor touchFirstCase(List<BaseActor> items) {
        // The finger is held at y -5000 while up to 200 frames of 16 ms (3.2 s) are played,
        // waiting for a FadingActor among the flying items; if several appear, the last one in the
        // list is taken.
        finger(ACTION_DOWN, 10, -5000);
        BaseActor target = null;
        for (int frame = 0; frame < 200 && target == null; frame++) {
            driver.play(16);
            for (BaseActor item : items) if (item instanceof FadingActor) target = item;
        }
        // Moves the finger onto the case, offset 16 world units from its x and y.
        fingerAt(target.x + 16, target.y + 16);
        driver.play(16);
        return target;
    }

    @Test
    public void knifeGameCaseTouchAddsTenAndAKnifeInThePathEndsTheRound() throws ReflectiveOperationException {
        CaseHeroGame game = start(0);
        driver.click(promos().children.get(0));
        List<BaseActor> items = (List<BaseActor>) field(game.getScreen(), "flyingItems");
        BaseActor target = touchFirstCase(items);
        // A score of 12 is the case's +10 plus two whole seconds held while waiting for it.
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("[#ff8f00]Score:[] 12", "[#ff8f00]+[]10")));
        // Takes the last FallingActor between y 250 and 1150, then puts the finger 200 units below
        // it, into its path.
        for (BaseActor item : items) if (item instanceof FallingActor && item.y > 250 && item.y < 1150) target = item;
        fingerAt(target.x + 16, target.y - 200);
        driver.play(1000);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("Result", "2 [#8496ae]XP")));
        // The case pays 10/25 and the two held seconds pay 2/180: 5 + 0.4 + 0.0111 = 5.4111; the
        // two seconds also give 2 XP.
        assertEquals(5 + 10 / 25f + 2 / 180f, game.gameState.cash.getValue(), 1e-4);
    }

    @Test
    public void knifeGameEndsTheRoundAt350AndALiftedFingerCountsItForAQuestOnce() throws ReflectiveOperationException {
        CaseHeroGame game = start(0);
        // Slot 0 gets a fresh QuestData, so its progress starts from nothing and a single count
        // shows as 1.
        game.gameState.gameData.getQuests()[0] = new QuestData(13);
        driver.click(promos().children.get(0));
        List<BaseActor> items = (List<BaseActor>) field(game.getScreen(), "flyingItems");
        ((StoredInt) field(game.getScreen(), "score")).setValue(340);
        // With the score set to 340 just above, this case's +10 reaches 350, which ends the round
        // at once.
        touchFirstCase(items);
        assertTrue(driver.texts().contains("Result"));
        finger(ACTION_UP, 10, -5000);
        // The finger is lifted after the round has ended, and the quest progress must be exactly
        // 1, so the same round is not counted twice.
        assertEquals(1, game.gameState.gameData.getQuests()[0].getProgress());
    }

    /** Steers by screen half to each next platform (read from the screen) past 16 units, then back off the left end. */
    @Test
    public void bunnyHopPaysHeightAndCoinsFromFifteenUnitsOn() throws ReflectiveOperationException {
        CaseHeroGame game = start(1600);
        driver.click(promos().children.get(2));
        BunnyHopScreen screen = (BunnyHopScreen) game.getScreen();
        Player player = (Player) field(screen, "player");
        List<Body> platforms = (List<Body>) field(screen, "platforms");
        float width = com.badlogic.gdx.Gdx.graphics.getWidth(), height = 0;
        // Plays up to five rounds, restarting until one reaches a height of 15; every shorter
        // round must leave the cash at 5.
        for (int round = 0; round < 5 && height < 15; round++) {
            if (round > 0) driver.click("Restart");
            int target = 0;
            float side = -1;
            boolean back = false;
            for (int frame = 0; frame < 3000 && !driver.texts().contains("Result"); frame++) {
                Body body = player.body, next = platforms.get(target);
                // The target moves to the next platform once the player is rising faster than 3,
                // is above that platform and is within 0.8 units of it on x.
                if (body.getLinearVelocity().y > 3 && body.getPosition().y > next.getPosition().y && Math.abs(body.getPosition().x - next.getPosition().x) < 0.8f) target++;
                // Once x has reached 16, the test stops chasing platforms and steers left for the
                // rest of the round, so it runs off the left end.
                back |= body.getPosition().x >= 16;
                float want = !back && body.getPosition().x < next.getPosition().x ? width - 1 : 0;
                // Touches only when the wanted side changes; side starts at -1, so the first frame
                // always touches.
                if (want != side) driver.touch(ACTION_DOWN, side = want, 200);
                driver.play(16);
            }
            height = ((StoredFloat) field(screen, "maxDistance")).getValue();
            if (height < 15) assertEquals(5f, game.gameState.cash.getValue(), 0);
        }
        int coins = ((StoredInt) field(screen, "coinScore")).getValue();
        assertTrue("reached " + height, height >= 15);
        // Height and coins pay together: cash 5 + (height + coins)/25, hero coins round((height +
        // coins)/30), exp 1600 + round((height + coins)/35). For example, height 17.5 with no
        // coins gives 5.7, 1 and 1601.
        assertEquals(5 + height / 25 + coins / 25f, game.gameState.cash.getValue(), 1e-3);
        assertEquals(Math.round(height / 30 + coins / 30f), game.gameState.heroCoins.getValue());
        assertEquals(1600 + Math.round(height / 35 + coins / 35f), game.gameState.exp.getValue());
    }
}
