/*
 * Loads marketplace listings for one category from the backend, shows them as a price-sorted grid,
 * and runs the detail and buy flow for a chosen listing. loadItems() sets up one of two listeners
 * under the tag "marketItems": an unfiltered query delivers whole MarketItem values, while a
 * rarity or wear query delivers only keys, and each key is then fetched on its own by itemListener
 * under a "marketItem:" tag tracked in pendingKeys. All callbacks hand their work to the render
 * thread with Gdx.app.postRunnable, update the shared listings list, and redraw the grid only when
 * the screen is in ITEMS mode. Clicking a cell switches to SELL mode and a detail view keyed by
 * selectedItemId. A purchase writes one multi-path update, takes the coins at once and refunds
 * them if the write fails.
 */
package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.MarketItem;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.item.Wearable;
import com.ralrotix.casehero.menu.RankProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class MarketplacePage {
    CaseHeroGame app;
    /**
     * Set by MarketplaceMenu when a category is chosen, and must be set before loadItems(), since
     * every query and delete path is built from it.
     */
    String marketType;
    MarketplaceScreen screen;
    private Table itemsTable;
    Table itemGrid;
    private Label priceLabel;
    Table rootTable;
    MarketplaceFilter filter;
    /**
     * Every listing received for the current query, re-sorted by price before each redraw; it is
     * emptied by clearItems() and when a category is picked.
     */
    List<MarketListing> listings = new LinkedList<MarketListing>();
    /**
     * Tags of the per-key item listeners started for filtered queries, kept so clearItems() can
     * stop each one.
     */
    List<String> pendingKeys = new ArrayList<String>();
    /**
     * Listener for unfiltered queries, where each callback carries a full MarketItem under its
     * key.
     */
    private DatabaseManager.QueryCallback itemsListener = new DatabaseManager.QueryCallback() {
        @Override
        public final void onValue(final Object object, final String key) {
            // The backend callback is handed to the render thread, so the listings list and the
            // scene2d tables are only changed there.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    listings.add(new MarketListing(key, (MarketItem) object));
                    // When the detail view is open, the new listing is stored but not drawn; the
                    // grid is drawn from listings when the view goes back to ITEMS.
                    if (!screen.isInState(MarketplaceScreen.Mode.ITEMS)) {
                        return;
                    }
                    // The grid is cleared and redrawn in full on each new listing. For example,
                    // with listings priced 5, 12 and 8, the fresh sort draws them as 5, 8, 12 at
                    // positions 1 to 3.
                    itemGrid.clear();
                    Collections.sort(listings, MarketListing.priceComparator);
                    int i = 0;
                    while (i < listings.size()) {
                        // Pre-increment hands addListingRow a 1-based position, which it uses for
                        // row breaks and the top-nine label.
                        addListingRow(listings.get(i), ++i);
                    }
                }
            });
        }

        @Override
        public final void onRemoved(final String key) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    Iterator<MarketListing> iterator = listings.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().marketName.equals(key)) {
                            iterator.remove();
                        }
                    }
                    if (!screen.isInState(MarketplaceScreen.Mode.ITEMS)) {
                        // If the removed listing is the one open in the detail view, the player is
                        // told it is gone and the grid view is rebuilt from the remaining
                        // listings, which also returns the screen to ITEMS mode.
                        if (screen.isInState(MarketplaceScreen.Mode.SELL) && key.equals(selectedItemId)) {
                            app.popupManager.showInfo(app.texts.translate("marketplace_no_longer_available_info"));
                            rootTable.top().left();
                            selectedItemId = null;
                            buildHeader();
                            Collections.sort(listings, MarketListing.priceComparator);
                            int i = 0;
                            while (i < listings.size()) {
                                addListingRow(listings.get(i), ++i);
                            }
                        }
                        return;
                    }
                    itemGrid.clear();
                    Collections.sort(listings, MarketListing.priceComparator);
                    int i = 0;
                    while (i < listings.size()) {
                        addListingRow(listings.get(i), ++i);
                    }
                }
            });
        }

        @Override
        public final void onChanged(Object object, String key) {

        }
    };
    /**
     * Listener for rarity and wear queries: the index only yields listing keys, so each added key
     * starts its own value fetch, and each removed key stops that fetch and drops the listing.
     */
    private DatabaseManager.QueryCallback filteredItemsListener = new DatabaseManager.QueryCallback() {
        @Override
        public final void onValue(Object object, final String key) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    // The tag is recorded before the fetch starts, so clearItems() can stop it
                    // even if no value has arrived yet.
                    pendingKeys.add("marketItem:" + key);
                    // The full listing is always read from the category's all path, whatever
                    // filter produced the key.
                    app.backend.api.getWithTag("marketplace/type/" + marketType + "/all/" + key, MarketItem.class, itemListener, "marketItem:" + key);
                }
            });
        }

        @Override
        public final void onRemoved(final String key) {
            // The per-key listener is stopped at once, before the posted removal runs, so
            // itemListener's isListening check drops any value for this key that is still queued.
            app.backend.api.stopListening("marketItem:" + key);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    Iterator<MarketListing> iterator = listings.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().marketName.equals(key)) {
                            iterator.remove();
                        }
                    }
                    if (!screen.isInState(MarketplaceScreen.Mode.ITEMS)) {
                        if (!screen.isInState(MarketplaceScreen.Mode.SELL)) {
                            return;
                        }
                        if (!key.equals(selectedItemId)) {
                            return;
                        }
                        app.popupManager.showInfo(app.texts.translate("marketplace_no_longer_available_info"));
                        rootTable.top().left();
                        selectedItemId = null;
                        buildHeader();
                        Collections.sort(listings, MarketListing.priceComparator);
                        int i = 0;
                        while (i < listings.size()) {
                            addListingRow(listings.get(i), ++i);
                        }
                        return;
                    }
                    itemGrid.clear();
                    Collections.sort(listings, MarketListing.priceComparator);
                    int i = 0;
                    while (i < listings.size()) {
                        addListingRow(listings.get(i), ++i);
                    }
                }
            });
        }

        @Override
        public final void onChanged(Object object, String key) {

        }
    };

    /**
     * Receives the single listing fetched for one key from a filtered query; null values are
     * ignored.
     */
    DatabaseManager.ValueCallback itemListener = new DatabaseManager.ValueCallback() {
        @Override
        public final void onValue(final Object object, final String key) {
            if (object == null) {
                return;
            }
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    // Values posted after clearItems() or onRemoved stopped their tag are dropped
                    // here, so a stale listing is not added back to listings.
                    if (!app.backend.api.isListening("marketItem:" + key)) {
                        return;
                    }
                    listings.add(new MarketListing(key, (MarketItem) object));
                    if (!screen.isInState(MarketplaceScreen.Mode.ITEMS)) {
                        return;
                    }
                    itemGrid.clear();
                    Collections.sort(listings, MarketListing.priceComparator);
                    int i = 0;
                    while (i < listings.size()) {
                        addListingRow(listings.get(i), ++i);
                    }
                }
            });
        }

        @Override
        public final void onFailure() {

        }
    };
    /**
     * Back button of the detail view: it leaves SELL mode by rebuilding the grid from the stored
     * listings, without querying the backend again.
     */
    ClickListener backClickListener = new ClickListener() {
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            app.assets.playSound(Assets.clickSound);
            rootTable.top().left();
            selectedItemId = null;
            buildHeader();
            Collections.sort(listings, MarketListing.priceComparator);
            int i = 0;
            while (i < listings.size()) {
                addListingRow(listings.get(i), ++i);
            }
        }
    };
    /**
     * Market key of the listing open in the detail view, or null when the grid is showing; the
     * removal callbacks compare against it.
     */
    String selectedItemId;

    MarketplacePage(CaseHeroGame app, MarketplaceScreen screen, Table rootTable) {
        this.app = app;
        this.screen = screen;
        this.rootTable = rootTable;
        filter = new MarketplaceFilter(app, this);
    }

    /**
     * Redraws the empty grid, then listens again with the current marketType and filter.
     */
    final void refresh() {
        buildHeader();
        loadItems();
    }

    /**
     * Picks one of three queries from the filter state: no colour gives the unfiltered all path; a
     * colour without wear gives the colour's all index; colour and wear gives the wear index. Each
     * asks for the first nine entries in price or value order under the shared tag "marketItems".
     */
    final void loadItems() {
        if (filter.colorFilter == null) {
            app.backend.api.listenWithFilter("marketplace/type/" + marketType + "/all", MarketItem.class, "orderByChild:price;limitToFirst:9", itemsListener, "marketItems");
            return;
        }
        if (filter.wearFilter == null) {
            app.backend.api.listenWithFilter("marketplace/type/" + marketType + "/" + filter.colorFilter.colorName + "/all", Integer.class, "orderByValue;limitToFirst:9", filteredItemsListener, "marketItems");
            return;
        }
        app.backend.api.listenWithFilter("marketplace/type/" + marketType + "/" + filter.colorFilter.colorName + "/" + filter.wearFilter.shortName.toLowerCase(), Integer.class, "orderByValue;limitToFirst:9", filteredItemsListener, "marketItems");
    }

    /**
     * Switches the screen to ITEMS mode, points the back button at the menu, and replaces the root
     * table with a scrollable grid and a hidden label; it must run before any addListingRow call,
     * because both itemGrid and priceLabel are created here.
     */
    final void buildHeader() {
        screen.state = MarketplaceScreen.Mode.ITEMS;
        screen.addBackButton(screen.menu.backClickListener);
        rootTable.clear();
        itemsTable = new Table();
        ScrollPane scrollPane = new ScrollPane(itemsTable);
        rootTable.add(scrollPane).expand().fill();
        rootTable.row();

        itemGrid = new Table();
        itemGrid.top().left();
        itemsTable.add(itemGrid).expand().fill();
        itemsTable.row();

        // Shown only once nine or more cells are drawn, which matches the queries' nine-entry
        // limit.
        priceLabel = new Label("Top 9 items sorted by price", app.skin, "smallBlueLight");
        priceLabel.visible = false;
        itemsTable.add(priceLabel).padTop(40);
    }

    /**
     * Adds one clickable cell for a listing at a 1-based grid position; clicking the cell replaces
     * the grid with that listing's detail and buy view.
     */
    final void addListingRow(final MarketListing listing, int position) {
        // The stored item is turned back into a full InventoryItem through the catalog entry at
        // its id, and the same object is later added to the inventory on purchase.
        final InventoryItem item = app.catalog.items[listing.item.getItem().getId()].restore(listing.item.getItem(), app.catalog);
        Table itemCell = new Table();
        itemCell.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // SELL mode and selectedItemId let the removal callbacks close this view if the
                // listing disappears while it is open.
                screen.state = MarketplaceScreen.Mode.SELL;
                selectedItemId = listing.marketName;
                screen.addBackButton(backClickListener);
                rootTable.clear();
                Table detailTable = new Table(app.skin);
                detailTable.align = 1;
                detailTable.top();
                detailTable.add(new Label("[#ff8f00]" + listing.item.getName() + "[]'s", app.skin, "large")).padTop(100);
                detailTable.row();
                detailTable.add(item.createView(app.assets)).padTop(80);
                detailTable.row();
                detailTable.add(MarketplaceScreen.createPriceLabel(listing.item.getPrice(), false, false, app)).padTop(10);
                if (item instanceof WearItem) {
                    detailTable.row();
                    detailTable.add(new Label(RankProgress.formatCash(((WearItem) item).getValue()), app.skin, "smallShadow")).padTop(10);
                }
                detailTable.row();
                final TextButton buyButton = new TextButton(app.texts.translate("buy"), app.skin, "imageSmallShadow");
                // The buy button starts disabled and untouchable and is only enabled once the
                // limit check below passes.
                buyButton.isDisabled = true;
                buyButton.touchable = Touchable.disabled;
                buyButton.pad(30.0f);
                detailTable.add(buyButton).padTop(100);
                detailTable.row();
                final Label infoLabel = new Label("", app.skin, "small");
                detailTable.add(infoLabel).padTop(30);
                rootTable.add(detailTable).expand().fill();
                // For the player's own listing, too few coins, or no loaded market data, the
                // method returns before a buy listener is added, so the button stays disabled for
                // good.
                if (app.backend.userPaths.userId.equals(listing.item.getUid()) || app.gameState.heroCoins.getValue() < listing.item.getPrice() || screen.marketDbResponse == null) {
                    return;
                }
                buyButton.addListener(new ClickListener() {
                    @Override
                    public final void clicked(InputEvent event, float x, float y) {
                        // Coins are checked again at click time, since the balance can change
                        // after the view was built.
                        if (app.gameState.heroCoins.getValue() < listing.item.getPrice()) {
                            return;
                        }
                        app.assets.playSound(Assets.clickSound);
                        // While cloud saving is on, the saved items are removed remotely, and only
                        // a null snapshot switches cloud saving off and saves locally.
                        if (app.gameState.gameData.isCloudSaving()) {
                            app.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
                                @Override
                                public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                                    if (snapshot != null) {
                                        return;
                                    }
                                    app.gameState.setCloudSaving(false);
                                    app.gameState.saveGame();
                                }
                            });
                        }
                        // The purchase is written only once the server time is known, because that
                        // time becomes the new purchase timestamp.
                        app.backend.api.syncServerTime(new DatabaseManager.TimeCallback() {
                            @Override
                            public final void onTime(long time) {
                                Map<String, Object> updates = new HashMap<String, Object>();
                                Map<String, Object> receipt = new HashMap<String, Object>();
                                receipt.put("marketSold", listing.item.getPrice());
                                // A single update deletes the listing from the all path, the
                                // colour index and the seller's listing list, which removes it
                                // from every query that loadItems() can run.
                                updates.put("marketplace/type/" + marketType + "/all/" + listing.marketName, null);
                                updates.put("marketplace/type/" + marketType + "/" + item.rarity.colorName.toLowerCase() + "/all/" + listing.marketName, null);
                                updates.put("marketplace/players/" + listing.item.getUid() + "/" + listing.marketName, null);
                                // The seller gets a receipt holding the sale price under the same
                                // market key on their receival channel.
                                updates.put("receivalChannel/" + listing.item.getUid() + "/" + listing.marketName, receipt);
                                updates.put(app.backend.userPaths.marketDataPath() + "/buyCount", screen.marketDbResponse.getBuyCount() + 1);
                                updates.put(app.backend.userPaths.marketDataPath() + "/timestamp", time);
                                if (item instanceof Wearable) {
                                    updates.put("marketplace/type/" + marketType + "/" + item.rarity.colorName.toLowerCase() + "/" + ((Wearable) item).getWear().shortName.toLowerCase() + "/" + listing.marketName, null);
                                }
                                // The old timestamp is kept so that a failed write can restore it
                                // along with the buy count, which is raised locally before the
                                // write is sent.
                                final long timestamp = screen.marketDbResponse.getTimestamp();
                                screen.marketDbResponse.setBuyCount(screen.marketDbResponse.getBuyCount() + 1);
                                screen.marketDbResponse.setTimestamp(time);
                                app.backend.api.updateValues(null, updates, new DatabaseManager.SnapshotCallback() {
                                    @Override
                                    public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                                        // A non-null snapshot is treated as failure: the local
                                        // count and timestamp are rolled back, the price is given
                                        // back to the player, and an error says the listing is no
                                        // longer available.
                                        if (snapshot != null) {
                                            screen.marketDbResponse.setBuyCount(screen.marketDbResponse.getBuyCount() - 1);
                                            screen.marketDbResponse.setTimestamp(timestamp);
                                            Gdx.app.postRunnable(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    app.mainScreen.rankPanel.addHeroCoins(listing.item.getPrice(), true);
                                                    screen.updateCoins();
                                                }
                                            });
                                            app.popupManager.showError(app.texts.translate("marketplace_no_longer_available_info"));
                                            return;
                                        }
                                        // On success the restored item goes into the main
                                        // inventory on the render thread.
                                        Gdx.app.postRunnable(new Runnable() {
                                            @Override
                                            public final void run() {
                                                app.mainScreen.inventory.items.add(item);
                                                app.mainScreen.inventory.refresh();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        // The price is taken and the grid rebuilt right away, without waiting for
                        // the server time or the write; a failed write refunds it later through
                        // the callback above.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                app.mainScreen.rankPanel.addHeroCoins(-listing.item.getPrice(), true);
                                screen.updateCoins();
                                rootTable.top().left();
                                selectedItemId = null;
                                buildHeader();
                                Collections.sort(listings, MarketListing.priceComparator);
                                int i = 0;
                                while (i < listings.size()) {
                                    addListingRow(listings.get(i), ++i);
                                }
                            }
                        });
                    }
                });
                // With purchases on record, the button is only enabled after the server time is
                // checked against the last purchase. For example, with the last purchase at 10:00
                // and the server at 11:05, the count resets to 0; at 10:30 with a count of 20,
                // only the limit message is shown.
                if (screen.marketDbResponse.getBuyCount() > 0) {
                    app.backend.api.syncServerTime(new DatabaseManager.TimeCallback() {
                        @Override
                        public final void onTime(final long time) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    // The buy count resets one hour after the last purchase; 20 purchases reach the limit.
                                    Date now = new Date(time);
                                    Date lastPurchase = new Date(screen.marketDbResponse.getTimestamp());
                                    Calendar resetTime = Calendar.getInstance();
                                    resetTime.setTime(lastPurchase);
                                    resetTime.add(Calendar.HOUR_OF_DAY, 1);
                                    // The time must be strictly after the reset point; a check at
                                    // exactly one hour does not reset the count.
                                    if (now.after(resetTime.getTime())) {
                                        screen.marketDbResponse.setBuyCount(0);
                                    } else if (screen.marketDbResponse.getBuyCount() == 20) {
                                        infoLabel.setText(app.texts.translate("marketplace_limit_reached"));
                                        return;
                                    }
                                    buyButton.isDisabled = false;
                                    buyButton.touchable = Touchable.enabled;
                                    infoLabel.setText(app.texts.translate("marketplace_limit_info"));
                                }
                            });
                        }
                    });
                    return;
                }
                // With no purchases on record, no time check is needed and the button is enabled
                // at once.
                buyButton.isDisabled = false;
                buyButton.touchable = Touchable.enabled;
                infoLabel.setText(app.texts.translate("marketplace_limit_info"));
            }
        });
        itemCell.add(item.createView(app.assets)).pad(32).padBottom(10);
        itemCell.row();
        itemCell.add(MarketplaceScreen.createPriceLabel(listing.item.getPrice(), true, false, app));
        itemGrid.add(itemCell);
        // Positions 3, 6 and 9 end a row, keeping the grid three cells wide.
        if (position % 3 == 0) {
            itemGrid.row();
        }
        // Each call sets the label's visibility from its own position, so after a full redraw the
        // last cell decides it: nine cells show it, and eight or fewer hide it.
        if (position >= 9) {
            priceLabel.visible = true;
            return;
        }
        priceLabel.visible = false;
    }

    /**
     * Stops every backend listener the page started, both the shared "marketItems" query and each
     * per-key fetch, and empties both lists, so callbacks for the old category stop changing the
     * page.
     */
    final void clearItems() {
        listings.clear();
        app.backend.api.stopChildListening("marketItems");
        Iterator<String> iterator = pendingKeys.iterator();
        while (iterator.hasNext()) {
            app.backend.api.stopListening(iterator.next());
            iterator.remove();
        }
    }
}
