/*
 * Plays the Double roulette and the online coinflip through the UI, with the other player's side
 * written straight into the Firebase realtime database. start builds a fresh game at a given
 * experience and coin count and refreshes the rank, so unlocks follow the new experience. Double
 * tests read the rolled number from the last history row and work out the expected coins from it,
 * since the roll is random. Coinflip tests sign in and stock two items through openCoinflip,
 * create games through the screen, and check both the inventory and the coinflip/games and
 * coinflip/players paths that the two clients share.
 */
package com.ralrotix.casehero.coinflip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.widgets.StatTrakItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Double (local roulette) and coinflip against other players (the test writes what they would). */
@RunWith(RobolectricTestRunner.class)
public class CoinflipTest {
    /**
     * Set by start, which every test and helper needs to have run first.
     */
    private GameDriver driver;
    private CaseHeroGame game;

    private void start(int exp, int coins) {
        driver = new GameDriver();
        driver.playToMainScreen();
        driver.click("YES, I AGREE");
        game = driver.game();
        game.gameState.setExp(exp);
        game.gameState.setHeroCoins(coins);
        // Refreshes the rank from the experience just set, so the locks in Gaming follow it.
        game.mainScreen.rankPanel.updateRank();
    }

    /** Rolls with the colour button and returns the number the history row got. */
    private int roll(String colour) {
        // Clicks every text button whose label equals the colour; the colour labels differ, so one
        // bet is placed.
        for (TextButton button : driver.actors(TextButton.class)) {
            if (((Label) button.children.get(0)).text.toString().equals(colour)) driver.click(button);
        }
        // 6500 ms covers the spin, so the history row exists when it is read.
        driver.play(6500);
        Group history = ((DoubleScreen) game.mainScreen.gaming.current).rollTable;
        // The newest roll is the last child of the roll table, and its first child's label holds
        // the number.
        return Integer.parseInt(((Label) ((Group) history.children.get(history.children.size - 1)).children.get(0)).text.toString());
    }

    @Test
    public void doubleRollPaysTheBetByTheRolledNumber() {
        start(2000, 1000);
        driver.click("Gaming");
        driver.click("Double");
        driver.click("[#8496ae]+[] [#ff8f00]100[]");
        driver.click("[#8496ae]+[] [#ff8f00]10[]");
        driver.click("[#8496ae]+[] [#ff8f00]1[]");
        // 100 + 10 + 1 = 111 is shown as the bet.
        assertTrue(driver.texts().contains("[#8496ae]Betting[]   111"));
        int n = roll("8 to 14");
        // "8 to 14" wins for n of 8 or more: 1000 + 111 = 1111, otherwise 1000 - 111 = 889; the
        // bet goes back to 0 either way.
        int coins = n >= 8 ? 1111 : 889;
        assertEquals(coins, game.gameState.heroCoins.getValue());
        assertTrue(driver.texts().containsAll(Arrays.asList("[#8496ae]Betting[]   0", "[#ff8f00]" + coins + "[] Hero Coins")));
        driver.click("Back");
        assertTrue(driver.texts().containsAll(Arrays.asList("Jackpot", "Crash", "Coinflip", "Double")));
    }

    @Test
    public void doubleNeedsRankNineItsBetIsCappedAndEachColourPaysItsRule() {
        start(1574, 1200);
        driver.click("Gaming");
        driver.click("Double");
        // At 1574 experience Double shows no betting controls, and 1575 unlocks it.
        assertFalse("locked below rank 9", driver.texts().contains("Max bet"));
        game.gameState.setExp(1575);
        game.mainScreen.rankPanel.updateRank();
        // Going to Inventory and back reopens Gaming, so the new rank applies.
        driver.click("Inventory");
        driver.click("Gaming");
        driver.click("Double");
        driver.click("1 to 7");
        driver.play(6500);
        // Rolling with no bet changes nothing.
        assertEquals("no roll without a bet", 1200, game.gameState.heroCoins.getValue());
        // Two +1000 clicks with 1200 coins stop at 1200, so the bet never exceeds the coins held.
        driver.click("[#8496ae]+[] [#ff8f00]1000[]");
        driver.click("[#8496ae]+[] [#ff8f00]1000[]");
        assertTrue(driver.texts().contains("[#8496ae]Betting[]   1200"));
        driver.click("Clear");
        game.gameState.setHeroCoins(20000);
        for (int i = 0; i < 6; i++) driver.click("[#8496ae]+[] [#ff8f00]1000[]");
        // With 20000 coins, six +1000 clicks stop at 5000, the maximum bet.
        assertTrue(driver.texts().contains("[#8496ae]Betting[]   5000"));
        driver.click("Clear");

        driver.click("[#8496ae]+[] [#ff8f00]100[]");
        int n = roll("1 to 7");
        // "1 to 7" pays even money: 20000 + 100 on a win, 20000 - 100 on a loss.
        int coins = n >= 1 && n <= 7 ? 20100 : 19900;
        assertEquals(coins, game.gameState.heroCoins.getValue());
        driver.click("[#8496ae]+[] [#ff8f00]10[]");
        n = roll("0");
        // A 10 bet on 0 nets 130 on a win, 14 times the stake less the stake itself, and costs 10
        // on a loss.
        coins += n == 0 ? 130 : -10;
        assertEquals(coins, game.gameState.heroCoins.getValue());
    }

    @Test
    public void doubleWithCloudSavingWarnsThenDropsTheCloudItemsOnPlay() {
        start(2000, 1000);
        // The OK and Confirm clicks close the dialogs that follow signing in.
        driver.signIn("me", "Me");
        driver.click("OK");
        driver.click("Confirm");
        game.gameState.setCloudSaving(true);
        // An item is put into the cloud save so its removal can be seen.
        FirebaseDatabase.getInstance().getReference("users/me/savedData/items/0/id").setValue((Object) 3);
        driver.click("Gaming");
        driver.click("Double");
        // With cloud saving on, Double warns first and goes on only after OK.
        assertTrue(driver.texts().contains("Going on removes the items of your cloud save."));
        driver.click("OK");
        int coins = game.gameState.heroCoins.getValue();
        driver.click("[#8496ae]+[] [#ff8f00]10[]");
        int n = roll("1 to 7");
        assertEquals(coins + (n >= 1 && n <= 7 ? 10 : -10), game.gameState.heroCoins.getValue());
        // The first roll deletes the cloud items and turns cloud saving off.
        assertNull(driver.read("users/me/savedData/items"));
        assertFalse(game.gameState.gameData.isCloudSaving());
    }

    /** Signs in, opens Coinflip (rank 15) and puts two knives of 97.32 into the inventory. */
    private CoinflipScreen openCoinflip() {
        start(5000, 0);
        driver.signIn("me", "Me");
        driver.click("OK");
        driver.click("Confirm");
        // Two items with catalog id 0 are added straight to the list, unsaved, to be staked.
        for (int i = 0; i < 2; i++) game.mainScreen.inventory.items.add(game.catalog.items[0].restore(new InvItemData(0, 1, false), game.catalog));
        driver.click("Gaming");
        driver.click("Coinflip");
        return (CoinflipScreen) game.mainScreen.gaming.current;
    }

    private void pickOneItem(CoinflipScreen screen) {
        for (StatTrakItem card : driver.actors(StatTrakItem.class)) {
            // Picks the first item card whose fourth ancestor is the third child of the pending
            // popup, so cards elsewhere on screen are not taken.
            if (card.parent.parent.parent.parent == screen.pendingPopup.children.get(2)) {
                driver.click(card);
                break;
            }
        }
        driver.click("Apply");
    }

    private void create(CoinflipScreen screen) {
        driver.click("Create game");
        pickOneItem(screen);
        for (Image coin : driver.actors(Image.class)) {
            // Takes the first image placed directly on the screen root as the coin side; the
            // created game then records coinStar true.
            if (coin.parent == screen.root) {
                driver.click(coin);
                break;
            }
        }
        driver.click("Create");
    }

    private String createGame(CoinflipScreen screen) {
        create(screen);
        // Takes the first key under coinflip/games, which is the new game only while no other game
        // is open.
        return ((Map<String, Object>) driver.read("coinflip/games")).keySet().iterator().next();
    }

    /** Bob joins my game as his client would (star = the winner he drew); I open it and watch the flip. */
    private void bobJoins(String key, boolean winnerStar) {
        Map<String, Object> join = new HashMap<>();
        join.put("players/me/" + key + "/otherName", "Bob");
        join.put("players/me/" + key + "/items", Arrays.asList(Map.of("id", 0, "ext", 1), Map.of("id", 0, "ext", 1)));
        join.put("players/me/" + key + "/winnerStar", winnerStar);
        // A single updateChildren call writes the join record and deletes the open game together,
        // as one multi-path update.
        join.put("games/" + key, null);
        FirebaseDatabase.getInstance().getReference("coinflip").updateChildren(join);
        // 500 ms lets the game's listener show the joined game.
        driver.play(500);
        assertTrue(driver.texts().contains("2 items worth "));
        driver.click("Open");
        // 12000 ms covers the flip before the result is read.
        driver.play(12000);
    }

    @Test
    public void createdGameIsJoinedByAnotherPlayerAndTheWinnerGetsThePot() {
        CoinflipScreen screen = openCoinflip();
        String key = createGame(screen);
        // Creating a game stakes one of the two items and leaves the other.
        assertEquals(1, game.mainScreen.inventory.items.size());
        Map<String, Object> open = (Map<String, Object>) driver.read("coinflip/games/" + key);
        assertEquals(Arrays.asList("Me", "me", true), Arrays.asList(open.get("name"), open.get("uid"), open.get("coinStar")));
        assertEquals(1, ((List<?>) open.get("items")).size());
        assertEquals(true, driver.read("coinflip/players/me/" + key + "/coinStar"));

        // The other player drew the star, the side the creator picked, so the creator wins.
        bobJoins(key, true);
        assertTrue(driver.texts().containsAll(Arrays.asList("Me", "Bob", "You won", "Proceed")));
        // After the win the inventory holds 3 items, and the game's record under the creator is
        // removed.
        assertEquals(3, game.mainScreen.inventory.items.size());
        assertNull(driver.read("coinflip/players/me/" + key));
        driver.click("Proceed");
        assertTrue(driver.texts().contains("Create game"));
    }

    @Test
    public void aRefusedNewGameGivesItsItemBack() {
        CoinflipScreen screen = openCoinflip();
        driver.answer("updateValues", (backend, args) -> {
            // args[2] is treated as the callback and gets an error snapshot, so creating the game
            // fails.
            if (args[2] != null) ((DatabaseManager.SnapshotCallback) args[2]).onSnapshot(new DatabaseManager.Snapshot("Permission denied"));
            return true;
        });
        create(screen);
        // The staked item comes back and both items stay saved.
        assertEquals(2, game.mainScreen.inventory.items.size());
        assertEquals(2, driver.savedIds().size());
        assertTrue(driver.texts().contains("Failed to create Game!"));
    }

    @Test
    public void joiningAnotherPlayersGameDrawsTheWinnerForBoth() {
        Map<String, Object> other = new HashMap<>();
        other.put("name", "Bob");
        other.put("uid", "bob");
        other.put("coinStar", false);
        other.put("items", Map.of("0", Map.of("id", 0, "ext", 1)));
        // Another player's game is in the database before the screen opens, so it is listed on
        // arrival.
        FirebaseDatabase.getInstance().getReference("coinflip/games/g1").updateChildren(other);
        CoinflipScreen screen = openCoinflip();
        assertTrue(driver.texts().containsAll(Arrays.asList("Bob", "1 items worth ", "Join")));
        driver.click("Join");
        assertTrue(driver.texts().contains("Game of Bob"));
        driver.click("Play");
        pickOneItem(screen);
        driver.play(500);
        // Joining deletes the open game and writes the result under the creator's uid.
        assertNull(driver.read("coinflip/games/g1"));
        Map<String, Object> bob = (Map<String, Object>) driver.read("coinflip/players/bob/g1");
        // The winner is whatever the joiner drew and wrote; the creator picked the other side, so
        // the joiner holds the star.
        boolean won = (Boolean) bob.get("winnerStar");
        assertEquals(Arrays.asList("Me", 2), Arrays.asList(bob.get("otherName"), ((List<?>) bob.get("items")).size()));
        driver.play(12000);
        List<String> texts = driver.texts();
        int vs = texts.indexOf("[#ff8f00]VS[]");
        assertEquals("the joiner holds the star", Arrays.asList("Me", "[#ff8f00]VS[]", "Bob"), texts.subList(vs - 1, vs + 2));
        assertTrue(texts.contains(won ? "You won" : "You lost"));
        // A win gives 3 items and a loss leaves 1, matching the flag read from the database.
        assertEquals(won ? 3 : 1, game.mainScreen.inventory.items.size());
        assertNull(driver.read("coinflip/players/me/g1"));
    }

    @Test
    public void coinflipNeedsRankThirteenASignInAndTheServersStatus() {
        // 3474 experience keeps Coinflip locked, and 3475 unlocks it.
        start(3474, 0);
        driver.click("Gaming");
        driver.click("Coinflip");
        assertFalse("locked below rank 13", driver.texts().contains("Sign in to use Coinflip."));
        game.gameState.setExp(3475);
        game.mainScreen.rankPanel.updateRank();
        driver.click("Inventory");
        driver.click("Gaming");
        driver.click("Coinflip");
        assertTrue(driver.texts().contains("Sign in to use Coinflip."));
        driver.click("Back");
        // A status of 999 makes the screen ask for an update; changing it to 1 while the screen is
        // open brings back the normal screen, so the status is read live.
        FirebaseDatabase.getInstance().getReference("coinflip/status/android").setValue((Object) 999);
        driver.signIn("me", "Me");
        driver.click("OK");
        driver.click("Confirm");
        driver.click("Gaming");
        driver.click("Coinflip");
        driver.play(500);
        assertTrue(driver.texts().contains("Update the game to use Coinflip."));
        FirebaseDatabase.getInstance().getReference("coinflip/status/android").setValue((Object) 1);
        driver.play(500);
        assertTrue(driver.texts().containsAll(Arrays.asList("Create game", "My games")));
    }

    @Test
    public void twentyOpenGamesBlockCreatingAndAGameTakenMeanwhileClosesItsDetail() {
        // Twenty open games by other players reach the limit on creating a new one.
        for (int i = 0; i < 20; i++) {
            FirebaseDatabase.getInstance().getReference("coinflip/games/g" + i).updateChildren(Map.of("name", "P" + i, "uid", "p" + i, "coinStar", true, "items", Map.of("0", Map.of("id", 0, "ext", 1))));
        }
        openCoinflip();
        driver.click("Create game");
        assertTrue(driver.texts().contains("Too many open games."));
        // No item picker opens, so nothing is staked.
        assertFalse(driver.texts().contains("Apply"));
        driver.play(3000);
        // Join on the first listed game opens the detail for P0.
        driver.click("Join");
        assertTrue(driver.texts().contains("Game of P0"));
        // Deleting that game from the database closes the open detail with a notice and drops it
        // from the list, leaving 19 Join buttons.
        FirebaseDatabase.getInstance().getReference("coinflip/games/g0").setValue((Object) null);
        driver.play(500);
        assertTrue(driver.texts().contains("This game is no longer available."));
        assertEquals(19, java.util.Collections.frequency(driver.texts(), "Join"));
        assertFalse(driver.texts().contains("P0"));
    }

    @Test
    public void anOpenGameBlocksANewOneDeclineRefundsAndALostFlipKeepsNothing() {
        CoinflipScreen screen = openCoinflip();
        String key = createGame(screen);
        driver.click("Create game");
        // One open game of the player's own already blocks creating another, with a different
        // notice.
        assertTrue(driver.texts().contains("You have too many open games."));
        assertFalse(driver.texts().contains("Apply"));
        driver.play(3000);
        driver.click("Open");
        // Declining deletes the game from both paths and returns the staked item.
        driver.click("Decline");
        assertNull(driver.read("coinflip/games/" + key));
        assertNull(driver.read("coinflip/players/me/" + key));
        assertEquals(2, game.mainScreen.inventory.items.size());

        key = createGame(screen);
        // The other player drew the side the creator did not pick, so the flip is lost and only
        // the unstaked item remains.
        bobJoins(key, false);
        assertTrue(driver.texts().contains("You lost"));
        assertEquals(1, game.mainScreen.inventory.items.size());
        assertNull(driver.read("coinflip/players/me/" + key));
    }
}
