/*
 * Builds the marketplace screen's sell flow inside a given table. First it lists sellable
 * inventory items in a three-column grid. When one is clicked, the grid is replaced with a detail
 * view and a price picker. The picker's buttons share one StoredInt counter, capped at 30000, and
 * the sell button stays disabled until a price is added. Selling removes the item from the local
 * inventory, then writes one offer under several index paths in a single update to the marketplace
 * node. A back button rebuilds the list through refreshListener.
 */
package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Lockable;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.Wearable;
import com.ralrotix.casehero.widgets2.StoredInt;
import com.ralrotix.casehero.widgets.RarityItemWidget;

import java.util.HashMap;
import java.util.Map;

final class SellItemDialog {

    MarketplaceScreen screen;
    CaseHeroGame game;
    private Table table;
    /**
     * The chosen price. It is shared across every item view and reset to 0 whenever an item is
     * opened.
     */
    StoredInt counter = new StoredInt(0);

    SellItemDialog(CaseHeroGame game, MarketplaceScreen screen, Table table) {
        this.game = game;
        this.screen = screen;
        this.table = table;
    }

    /**
     * Can be called again at any time, since it clears the table and rebuilds from the current
     * inventory.
     */
    final void buildSellList() {
        // Puts the screen in offer mode and clears the selected listing before the table is
        // rebuilt.
        screen.state = MarketplaceScreen.Mode.OFFER;
        screen.addCloseButton();

        screen.myListings.selectedItemName = null;
        table.clear();
        table.top().left();

        Table header = new Table(game.skin);
        header.setBackground("separatorBlue");
        header.add(new Label(game.texts.translate("marketplace_sell_item_choose"), game.skin)).pad(15f);

        table.add(header).expandX().fillX();
        table.row();

        // Holds the item grid first. A click then clears it and reuses it for the detail view.
        final Table sell = new Table();
        sell.top().left();

        int count = 0;
        // Holds the list's monitor during iteration, so other code that also synchronizes on the
        // list cannot change it meanwhile.
        synchronized (game.mainScreen.inventory.items) {
            for (final InventoryItem item : game.mainScreen.inventory.items) {
                // only unlocked purple, pink or red weapons, gloves and music kits can be sold
                if (!(item instanceof SkinItem || item instanceof Glove || item instanceof LockableItem))
                    continue;
                // The else binds to the inner if, so items of any other rarity are skipped without
                // a view. Gloves are always RED and so pass this check whenever they are unlocked.
                // The cast to Lockable requires every item that passes the type check to implement
                // it, which Glove does.
                if (item.rarity == InventoryItem.Rarity.PURPLE || item.rarity == InventoryItem.Rarity.PINK || item.rarity == InventoryItem.Rarity.RED)
                    if (((Lockable) item).isLocked()) continue;
                    else {

                        // One widget per sellable item. The same widget is moved into the detail
                        // view when clicked.
                        final RarityItemWidget view = item.createView(game.assets);
                        view.addListener(new ClickListener() {
                            @Override
                            public final void clicked(InputEvent event, float x, float y) {
                                // The back button runs refreshListener, which rebuilds the full
                                // list.
                                screen.addBackButton(refreshListener);

                                sell.clear();
                                // 1 is the libGDX Align.center value, so the detail view is
                                // centered.
                                sell.align = 1;
                                sell.add(view);

                                sell.row();

                                Table priceRow = new Table();
                                final Label priceLabel = new Label("[#ff8f00]" + "0" + "[]", game.skin, "large");
                                priceRow.add(priceLabel);
                                priceRow.add(new Image(game.skin.getDrawable("hero_coin"))).padLeft(10f);
                                sell.add(priceRow).padTop(40f);
                                sell.row();

                                // Resets the shared counter, so a price chosen for an earlier item
                                // does not carry over.
                                setCount(0);

                                Table incrementRow = new Table();
                                final TextButton addOneButton = new TextButton("[#ff8f00]" + "+[]1", game.skin, "large");
                                incrementRow.add(addOneButton);
                                final TextButton addTenButton = new TextButton("[#ff8f00]" + "+[]10", game.skin, "large");
                                incrementRow.add(addTenButton).padLeft(120);

                                final TextButton addHundredButton = new TextButton("[#ff8f00]" + "+[]100", game.skin, "large");
                                incrementRow.add(addHundredButton).padLeft(120);

                                final TextButton clearButton = new TextButton(game.texts.translate("clear"), game.skin, "large");
                                incrementRow.add(clearButton).padLeft(120);

                                sell.add(incrementRow).padTop(60f);

                                sell.row();

                                final TextButton sellBtn = new TextButton(game.texts.translate("marketplace_sell_item_btn"), game.skin, "imageSmallShadow");
                                sellBtn.pad(30f);

                                // The button stays inert until an increment button enables it, so
                                // a zero price cannot be submitted from the initial state.
                                sellBtn.isDisabled = true;
                                sellBtn.touchable = Touchable.disabled;

                                sellBtn.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(InputEvent event, float x, float y) {

                                        // Still guards against zero, since the button can be
                                        // enabled when the counter is 0 only if it was set
                                        // elsewhere.
                                        if (counter.getValue() == 0) {
                                            return;
                                        }

                                        // This runs only when cloud saving is on. A null snapshot
                                        // turns cloud saving off and saves the game state.
                                        if (game.gameState.gameData.isCloudSaving()) {
                                            game.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
                                                @Override
                                                public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                                                    if (snapshot == null) {
                                                        game.gameState.setCloudSaving(false);
                                                        game.gameState.saveGame();
                                                    }
                                                }
                                            });
                                        }

                                        // The item leaves the local inventory and is saved before
                                        // the marketplace write is issued.
                                        game.mainScreen.inventory.items.remove(item);
                                        game.mainScreen.inventory.saveInventory();

                                        // Shows the market tab as highlighted and the sell tab as
                                        // plain.
                                        screen.menu.marketButton.setText("[#ff1744]" + game.texts.translate("marketplace_menu_market") + "[]");
                                        screen.menu.sellButton.setText(game.texts.translate("marketplace_menu_sell"));

                                        // The checks run in this order, so the first matching type
                                        // wins. A SkinItem that is not a Weapon keeps "knife". A
                                        // weapon named "SG 553" becomes "sg553".
                                        String itemNormalizedName = "knife";
                                        if (item instanceof Glove) {
                                            itemNormalizedName = "glove";
                                        } else if (item instanceof LockableItem) {
                                            itemNormalizedName = "music";
                                        } else if (item instanceof Weapon) {
                                            itemNormalizedName = item.name.toLowerCase().replaceAll("\\s+", "");
                                        }

                                        // One key is used for every path below, so all index
                                        // entries for this offer share it.
                                        String key = game.backend.api.newKey();
                                        Map<String, Object> updates = new HashMap<>();

                                        Map<String, Object> offer = new HashMap<>();
                                        Map<String, Object> itemMap = DatabaseManager.itemToMap(item.toData());
                                        Map<String, Object> playerOffer = new HashMap<>();

                                        // The int counter is stored as a float price in both the
                                        // offer and the player entry.
                                        float selectedPrice = counter.getValue();
                                        offer.put("name", game.backend.userPaths.userData.getName());
                                        offer.put("uid", game.backend.userPaths.userId);
                                        offer.put("price", selectedPrice);
                                        offer.put("item", itemMap);

                                        playerOffer.put("price", selectedPrice);
                                        playerOffer.put("item", itemMap);

                                        // the offer is written under several index paths in one update
                                        updates.put("type/" + itemNormalizedName + "/all/" + key, offer);
                                        // A price-only index by rarity. A PINK weapon named
                                        // "AK-47" goes under type/ak-47/pink/all/key.
                                        updates.put("type/" + itemNormalizedName + "/" + item.rarity.colorName + "/all/" + key, selectedPrice);
                                        // Lists the offer under the seller's own id as well.
                                        updates.put("players/" + game.backend.userPaths.userId + "/" + key, playerOffer);

                                        // Adds a wear index only for Wearable items. For a red
                                        // Factory New glove, the path is type/glove/red/fn/key.
                                        if (item instanceof Wearable) {
                                            updates.put("type/" + itemNormalizedName + "/" + item.rarity.colorName + "/" + ((Wearable) item).getWear().shortName.toLowerCase() + "/" + key, selectedPrice);
                                        }

                                        game.backend.api.updateValues("marketplace", updates, new DatabaseManager.SnapshotCallback() {
                                            @Override
                                            public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                                                // A non-null snapshot puts the item back into the
                                                // local inventory and saves it again.
                                                if (snapshot != null) {
                                                    game.mainScreen.inventory.items.add(item);
                                                    game.mainScreen.inventory.saveInventory();
                                                }
                                            }
                                        });
                                        // The market tab is shown right after the update is issued. It
                                        // does not wait for the callback.
                                        screen.menu.show();
                                    }
                                });

                                sell.add(sellBtn).padTop(100f);

                                // price is capped at 30000
                                addOneButton.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(InputEvent event, float x, float y) {
                                        // The new amount is stored first and then clamped. With
                                        // the counter at 29950, the sum 30050 is stored and then
                                        // replaced by 30000.
                                        int amount = counter.getValue() + 1;
                                        setCount(amount);
                                        if (amount > 30000) {
                                            amount = 30000;
                                            setCount(amount);
                                        }
                                        // The label shows the clamped amount, which matches the
                                        // counter.
                                        priceLabel.setText("[#ff8f00]" + Integer.toString(amount) + "[]");
                                        // Any increment enables selling, even if the counter was
                                        // at the cap.
                                        if (sellBtn.isDisabled) {
                                            sellBtn.isDisabled = false;
                                            sellBtn.touchable = Touchable.enabled;
                                        }
                                    }
                                });
                                addTenButton.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(InputEvent event, float x, float y) {
                                        // Same as the +1 handler but with a step of 10. At 29995,
                                        // the stored value ends at 30000.
                                        int amount = counter.getValue() + 10;
                                        setCount(amount);
                                        if (amount > 30000) {
                                            amount = 30000;
                                            setCount(amount);
                                        }
                                        priceLabel.setText("[#ff8f00]" + Integer.toString(amount) + "[]");
                                        if (sellBtn.isDisabled) {
                                            sellBtn.isDisabled = false;
                                            sellBtn.touchable = Touchable.enabled;
                                        }
                                    }
                                });
                                addHundredButton.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(InputEvent event, float x, float y) {
                                        // Same as the +1 handler but with a step of 100.
                                        int amount = counter.getValue() + 100;
                                        setCount(amount);
                                        if (amount > 30000) {
                                            amount = 30000;
                                            setCount(amount);
                                        }
                                        priceLabel.setText("[#ff8f00]" + Integer.toString(amount) + "[]");
                                        if (sellBtn.isDisabled) {
                                            sellBtn.isDisabled = false;
                                            sellBtn.touchable = Touchable.enabled;
                                        }
                                    }
                                });
                                clearButton.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(InputEvent event, float x, float y) {
                                        // Clearing returns to the initial state: the counter is 0
                                        // and the sell button is disabled again.
                                        setCount(0);
                                        priceLabel.setText("[#ff8f00]" + Integer.toString(counter.getValue()) + "[]");
                                        if (!sellBtn.isDisabled) {
                                            sellBtn.isDisabled = true;
                                            sellBtn.touchable = Touchable.disabled;
                                        }
                                    }
                                });


                            }
                        });

                        // count tracks only the added views, so a new row starts after every third
                        // sellable item, whatever items were skipped.
                        sell.add(view).pad(32f).padBottom(10);
                        count++;
                        if (count % 3 == 0) {
                            sell.row();
                        }
                    }
            }
        }
        // The header is in the outer table, not in sell, so an empty sell table means no item
        // qualified.
        if (sell.children.size == 0) {
            sell.align = 1;
            sell.add(new Label(game.texts.translate("marketplace_sell_item_no_items"), game.skin));
        }
        // The grid scrolls inside the remaining space under the header.
        final ScrollPane scrollPane = new ScrollPane(sell);
        table.add(scrollPane).expand().fill();
    }

    /**
     * Created with the dialog and reused by every back button. It plays the click sound and then
     * rebuilds the list.
     */
    ClickListener refreshListener = new ClickListener() {
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            game.assets.playSound(Assets.clickSound);
            buildSellList();
        }
    };

    /**
     * Only writes the counter. Callers update the price label themselves.
     */
    public final void setCount(int amount) {
        counter.setValue(amount);
    }
}
