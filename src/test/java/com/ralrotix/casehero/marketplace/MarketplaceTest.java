/*
 * Drives the marketplace screen through GameDriver against the Firebase database: buying, selling,
 * declining one's own listings, the category grid and its filters, and the cases where a buy or
 * the whole market is refused. list stages each listing in db under every index path a seller's
 * client writes, and write sends them all in one multi-path update and then clears db, so list
 * calls must come before write. After each action the tests step frames and check coins, savedIds,
 * receivalChannel payouts, the index paths and the texts on screen.
 */
package com.ralrotix.casehero.marketplace;

import static com.ralrotix.casehero.GameDriver.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrotix.casehero.GameDriver;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.widgets.RarityItemWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every test runs in a 1920×1080 dp landscape configuration, and the card indexes used for clicks
 * depend on that layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class MarketplaceTest {
    /**
     * Wear codes indexed by ext; ext 0 maps to fn, which the Factory New filter matches.
     */
    private static final String[] WEARS = {"fn", "mw", "ft", "ww", "bs"};
    /**
     * Staged writes keyed by full database path; write flushes them.
     */
    private final Map<String, Object> db = new HashMap<>();

    private static GameDriver start() {
        GameDriver d = GameDriver.signedIn("uidA", "Alice");
        d.game().gameState.setHeroCoins(50);
        return d;
    }

    /** A listing as the seller's client writes it (price as a float, every index). */
    private void list(String seller, String type, String key, int id, int ext, String rarity, double price) {
        Map<String, Object> item = map("id", id, "ext", ext);
        // The full listing goes under type/all; the rarity and rarity/wear indexes hold only the
        // price, and players/<seller> holds price and item for the seller's own list.
        db.put("marketplace/type/" + type + "/all/" + key, map("name", "Bob", "uid", seller, "price", price, "item", item));
        db.put("marketplace/type/" + type + "/" + rarity + "/all/" + key, price);
        db.put("marketplace/type/" + type + "/" + rarity + "/" + WEARS[ext] + "/" + key, price);
        db.put("marketplace/players/" + seller + "/" + key, map("price", price, "item", item));
    }

    private void write() {
        // One update from the root writes all staged paths together; passing a copy means clearing
        // db afterwards leaves the write alone.
        FirebaseDatabase.getInstance().getReference().updateChildren(new HashMap<>(db));
        db.clear();
    }

    private static void own(GameDriver d, int id, int ext, boolean locked) {
        // restore builds the inventory item from id and ext, and the cast assumes every id used
        // here is Lockable.
        InventoryItem item = d.game().catalog.items[id].restore(new InvItemData(id, ext, false), d.game().catalog);
        ((com.ralrotix.casehero.item.Lockable) item).setLocked(locked);
        d.game().mainScreen.inventory.items.add(item);
    }

    private static void openCategory(GameDriver d, String type) {
        int i = 0;
        while (!MarketplaceScreen.labels[i][1].equals(type)) i++;
        List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
        // The category cards are the last labels.length cards, in label order, so the match at
        // index i picks card size − labels.length + i.
        d.click(cards.get(cards.size() - MarketplaceScreen.labels.length + i));
        d.play(300);
    }

    /** The texts the listing grid shows (between the coin label and the Back button). */
    private static List<String> shown(GameDriver d) {
        List<String> texts = d.texts();
        int from = 0;
        while (!texts.get(from).endsWith("Hero Coins")) from++;
        // The returned slice starts just after the coin label and stops before Back.
        return texts.subList(from + 1, texts.indexOf("Back"));
    }

    private static void clickLast(GameDriver d) {
        List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
        d.click(cards.get(cards.size() - 1));
        d.play(300);
    }

    @Test
    public void buyingAListingTakesTheCoinsAddsTheItemAndPaysTheSeller() throws Exception {
        GameDriver d = start();
        list("uidB", "awp", "k1", 371, 0, "purple", 10);
        write();
        d.click("Marketplace");
        openCategory(d, "awp");
        // Only the price of each listing appears in the grid.
        assertEquals(Arrays.asList("10"), shown(d));
        clickLast(d);
        assertTrue(d.texts().contains("[#ff8f00]Bob[]'s"));
        d.click("Buy");
        d.play(500);

        // 50 − 10 leaves 40, and the label on screen shows the new balance.
        assertEquals(40, d.game().gameState.heroCoins.getValue());
        assertTrue(d.texts().contains("[#ff8f00]40[] Hero Coins"));
        assertEquals(Arrays.asList(371), d.savedIds());
        // The seller is paid through receivalChannel/uidB/k1; the price reads back as a long, 10L.
        assertEquals(map("marketSold", 10L), d.read("receivalChannel/uidB/k1"));
        // Buying removes the listing from every index, which empties the awp type and the players
        // node.
        assertNull(d.read("marketplace/type/awp"));
        assertNull(d.read("marketplace/players"));
        assertEquals(1L, d.read("users/uidA/marketData/buyCount"));
    }

    @Test
    public void aServerTimeReplyAfterTheViewWentBackStillTakesTheBoughtListing() {
        GameDriver d = start();
        list("uidB", "awp", "k1", 371, 0, "purple", 10);
        write();
        d.click("Marketplace");
        openCategory(d, "awp");
        clickLast(d);
        // the reply comes after the frame that shows the listings again
        d.answer("syncServerTime", (backend, args) -> {
            Gdx.app.postRunnable(() -> backend.syncServerTime((DatabaseManager.TimeCallback) args[0]));
            return true;
        });
        d.click("Buy");
        d.play(500);
        assertNull(d.read("marketplace/type/awp"));
        assertNull(d.read("marketplace/players"));
        assertEquals(map("marketSold", 10L), d.read("receivalChannel/uidB/k1"));
    }

    @Test
    public void withCloudSavingOnABuyWarnsThenRemovesTheCloudSavedItems() {
        GameDriver d = start();
        d.game().gameState.setCloudSaving(true);
        // Seeds a cloud save of 5 coins and one item, which a buy must strip down to the coins.
        FirebaseDatabase.getInstance().getReference("users/uidA/savedData").updateChildren(map("heroCoins", 5, "items", Arrays.asList(map("id", 89))));
        list("uidB", "awp", "k1", 371, 0, "purple", 10);
        write();
        d.click("Marketplace");
        assertTrue(d.texts().contains("Going on removes the items of your cloud save."));
        d.click("OK");
        openCategory(d, "awp");
        clickLast(d);
        d.click("Buy");
        d.play(300);
        assertEquals(map("heroCoins", 5L), d.read("users/uidA/savedData"));
        // The buy also switches cloud saving off.
        assertFalse(d.game().gameState.gameData.isCloudSaving());
    }

    @Test
    public void sellingWritesTheListingUnderEveryIndexAndTheItemLeaves() throws Exception {
        GameDriver d = start();
        own(d, 372, 1, false);
        d.click("Marketplace");
        d.click("Sell");
        clickLast(d);
        // +10 and then +1 set the price to 11.
        d.click("[#ff8f00]+[]10");
        d.click("[#ff8f00]+[]1");
        d.click("Sell item");
        d.play(300);

        // The sold item is gone from the save.
        assertEquals(new ArrayList<Integer>(), d.savedIds());
        Map<?, ?> mine = (Map<?, ?>) d.read("marketplace/players/uidA");
        assertEquals(1, mine.size());
        String key = (String) mine.keySet().iterator().next();
        Map<String, Object> item = map("id", 372L, "ext", 1L);
        // The price is stored as a float and reads back as 11.0; id and ext read back as longs.
        assertEquals(map("price", 11.0, "item", item), mine.get(key));
        // Item 372 files under the aug type and the purple rarity, and its ext 1 maps to mw.
        assertEquals(map("name", "Alice", "uid", "uidA", "price", 11.0, "item", item), d.read("marketplace/type/aug/all/" + key));
        assertEquals(11.0, d.read("marketplace/type/aug/purple/all/" + key));
        assertEquals(11.0, d.read("marketplace/type/aug/purple/mw/" + key));
        assertTrue(d.texts().contains("[#ff1744]Market[]"));
        d.click("Close");
        assertFalse(d.texts().contains("[#ff1744]Market[]"));
    }

    @Test
    public void onlyUnlockedPurpleOrBetterItemsAreOfferedAndAZeroPriceIsNotSold() throws Exception {
        GameDriver d = start();
        // Id 89 is below purple and 371 is locked, so neither is offered.
        own(d, 89, 0, false);
        own(d, 371, 0, true);
        d.click("Marketplace");
        d.click("Sell");
        assertTrue(d.texts().contains("No items to sell."));
        own(d, 368, 0, false);
        d.click("Market");
        d.click("Sell");
        clickLast(d);
        // Clear resets the chosen price to 0 after the +1.
        d.click("[#ff8f00]+[]1");
        d.click("Clear");
        assertTrue(d.texts().contains("[#ff8f00]0[]"));
        // A price of 0 writes nothing and keeps the item, so the inventory still holds all three.
        d.click("Sell item");
        d.play(300);
        assertNull(d.read("marketplace/players"));
        assertEquals(3, d.game().mainScreen.inventory.items.size());
    }

    @Test
    public void decliningMyListingRemovesItAndReturnsTheItem() throws Exception {
        GameDriver d = start();
        list("uidA", "awp", "k1", 316, 2, "red", 99);
        list("uidA", "awp", "k2", 371, 0, "purple", 77);
        write();
        d.click("Marketplace");
        d.click("My items");
        assertTrue(d.texts().containsAll(Arrays.asList("99", "77")));
        // Deleting k2 from the seller's node alone removes it from My items, while its type
        // indexes stay.
        FirebaseDatabase.getInstance().getReference().updateChildren(map("marketplace/players/uidA/k2", null));
        d.play(300);
        assertFalse(d.texts().contains("77"));
        // Only the 99 listing is left, so the last card is k1.
        clickLast(d);
        d.click("Decline");
        d.play(300);

        // Declining deletes every index of k1: the purple branch keeps only k2, the red branch is
        // gone, and type/all keeps one entry.
        assertEquals(map("all", map("k2", 77.0), "fn", map("k2", 77.0)), d.read("marketplace/type/awp/purple"));
        assertNull(d.read("marketplace/type/awp/red"));
        assertEquals(1, ((Map<?, ?>) d.read("marketplace/type/awp/all")).size());
        assertNull(d.read("marketplace/players"));
        // The declined item, 316, returns to the save.
        assertEquals(Arrays.asList(316), d.savedIds());
        assertFalse(d.texts().contains("99"));
    }

    @Test
    public void aCategoryShowsItsNineCheapestAndTheFiltersNarrowByRarityAndWear() {
        GameDriver d = start();
        list("uidB", "awp", "k1", 371, 0, "purple", 30);
        list("uidB", "awp", "k2", 316, 2, "red", 20);
        list("uidB", "awp", "k3", 371, 3, "purple", 5);
        list("uidB", "m4a4", "k4", 368, 0, "pink", 7);
        for (int i = 0; i < 8; i++) list("uidB", "p90", "p" + i, 373, 0, "purple", 100 + i);
        write();
        d.click("Marketplace");
        openCategory(d, "awp");
        // Listings are sorted by price in ascending order.
        assertEquals(Arrays.asList("5", "20", "30"), shown(d));
        List<Stack> colours = d.actors(Stack.class);
        // The third-to-last Stack filters red listings and the last one purple; the wear filter
        // then narrows within the colour chosen.
        d.click(colours.get(colours.size() - 3));
        assertEquals(Arrays.asList("20"), shown(d));
        d.click(colours.get(colours.size() - 1));
        assertEquals(Arrays.asList("5", "30"), shown(d));
        d.click("Factory New");
        assertEquals(Arrays.asList("30"), shown(d));
        // All resets the wear filter and shows the whole category again.
        d.click("All");
        assertEquals(Arrays.asList("5", "20", "30"), shown(d));
        d.click(colours.get(colours.size() - 3));
        assertEquals(Arrays.asList("20"), shown(d));

        d.click("Back");
        list("uidB", "p90", "p8", 373, 0, "purple", 1);
        list("uidB", "p90", "p9", 373, 0, "purple", 2);
        write();
        openCategory(d, "p90");
        // With ten p90 listings only the nine cheapest show, so 107 drops out, and the caption
        // follows them.
        assertEquals(Arrays.asList("1", "2", "100", "101", "102", "103", "104", "105", "106", "Top 9 items sorted by price"), shown(d));
    }

    @Test
    public void buyIsRefusedSignedOutForOwnListingsWithoutCoinsAndAtTheHourlyLimit() {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        // Pushing the next ad time to the far future keeps an ad from covering the screen during
        // the test.
        d.game().backend.adManager.nextAdTime = Long.MAX_VALUE;
        d.click("Marketplace");
        assertTrue(d.texts().contains("Sign in to use Marketplace."));
        assertFalse(d.texts().contains("Items"));

        // 20 buys stamped now means the hourly limit has been reached from the start.
        FirebaseDatabase.getInstance().getReference("users/uidA/marketData").updateChildren(map("buyCount", 20, "timestamp", System.currentTimeMillis()));
        d.signIn("uidA", "Alice");
        d.click("OK");
        d.click("Confirm");
        d.game().gameState.setHeroCoins(50);
        list("uidA", "awp", "own", 371, 0, "purple", 5);
        list("uidB", "awp", "dear", 371, 1, "purple", 51);
        list("uidB", "awp", "cheap", 371, 2, "purple", 6);
        write();
        d.click("Marketplace");
        openCategory(d, "awp");
        // By price the last three cards are own (5), cheap (6) and dear (51), which cover the
        // three refusals in turn: own listing, hourly limit and too few coins.
        for (int i = 0; i < 3; i++) {
            List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
            d.click(cards.get(cards.size() - 3 + i));
            d.play(300);
            if (i == 1) assertTrue(d.texts().contains("Limit reached"));
            d.click("Buy");
            d.play(300);
            d.click("Back");
        }
        // None of the buys spent coins or removed a listing.
        assertEquals(50, d.game().gameState.heroCoins.getValue());
        assertEquals(3, ((Map<?, ?>) d.read("marketplace/type/awp/all")).size());
    }

    @Test
    public void anHourAfterTheLimitBuyingWorksAgain() {
        // A limit stamp two hours old has expired, so the first buy is allowed and the count
        // starts again.
        FirebaseDatabase.getInstance().getReference("users/uidA/marketData").updateChildren(map("buyCount", 20, "timestamp", System.currentTimeMillis() - 2 * 3600_000L));
        GameDriver d = start();
        list("uidB", "awp", "k1", 371, 0, "purple", 10);
        write();
        d.click("Marketplace");
        openCategory(d, "awp");
        clickLast(d);
        assertTrue(d.texts().contains("You can buy up to 20 items an hour."));
        d.click("Buy");
        d.play(300);
        assertEquals(40, d.game().gameState.heroCoins.getValue());
        // The count restarts at 1 rather than rising to 21.
        assertEquals(1L, d.read("users/uidA/marketData/buyCount"));
    }

    @Test
    public void aListingBoughtMeanwhileSendsTheViewBackAndLosingTheMarketCloses() {
        GameDriver d = start();
        list("uidB", "awp", "k1", 371, 0, "purple", 10);
        list("uidB", "awp", "k2", 371, 1, "purple", 12);
        write();
        d.click("Marketplace");
        openCategory(d, "awp");
        List<RarityItemWidget> cards = d.actors(RarityItemWidget.class);
        // Of the two cards, the second to last is k1, priced 10.
        d.click(cards.get(cards.size() - 2));
        d.play(300);
        // Removing k1 from type/all while its detail is open returns the view to the grid with a
        // notice.
        FirebaseDatabase.getInstance().getReference().updateChildren(map("marketplace/type/awp/all/k1", null));
        d.play(300);
        assertTrue(d.texts().contains("This item is no longer available."));
        assertFalse(d.texts().contains("[#ff8f00]Bob[]'s"));
        assertTrue(shown(d).contains("12"));
        assertFalse(shown(d).contains("10"));

        // Losing the connection closes the market with a notice.
        FirebaseDatabase.getInstance().repo.online(false);
        d.play(300);
        assertTrue(d.texts().contains("No connection."));
        assertFalse(d.texts().contains("[#ff1744]Market[]"));

        FirebaseDatabase.getInstance().repo.online(true);
        // With marketplace/available/android false the market refuses to open, even while online.
        FirebaseDatabase.getInstance().getReference("marketplace/available/android").setValue(false);
        d.play(300);
        d.click("Marketplace");
        assertTrue(d.texts().contains("Marketplace is not available right now."));
        assertFalse(d.texts().contains("[#ff1744]Market[]"));
    }
}
