package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.af;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.InfoPopupTask;
import com.ralrotix.casehero.ads.InventorySync;
import com.ralrotix.casehero.ads.PopupManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.Crate;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.ItemSource;
import com.ralrotix.casehero.item.Lockable;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.item.Sticker;
import com.ralrotix.casehero.item.StickerPack;
import com.ralrotix.casehero.item.VariantItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.menu.ManagedScreen;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.menu.TradeUpScreen;
import com.ralrotix.casehero.widgets.CenteredImageWidget;
import com.ralrotix.casehero.widgets.MusicPlayerItem;
import com.ralrotix.casehero.widgets.MusicPlayerItem.StopAction;
import com.ralrotix.casehero.widgets.TradeUpContractItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Screen listing the owned items from `items`, built 200 at a time, with the trade-up box and
 * music player ahead of them when no filter is on. Every sell, lock or load change is written back
 * through saveInventory().
 */
public final class InventoryScreen extends ManagedScreen {
    public MusicPlayerItem musicPlayer;
    Table content;
    Table selectedPopup;
    Label infoLabel;
    int rowOffset;
    int loadedCount;
    public float totalValue;
    /**
     * Synchronized list shared with FilterBar and the sync task. Every iteration over it here runs
     * inside synchronized (items), as Collections.synchronizedList requires for iterators.
     */
    public final List<InventoryItem> items = Collections.synchronizedList(new ArrayList<>());
    private ScrollPane scrollPane;
    ScrollCallback scrollCallback;
    TradeUpScreen dialogHelper;
    StickerApplier stickerDialog;
    FilterBar itemPager;

    public InventoryScreen(CaseHeroGame game, Table root, ScrollCallback scrollCallback) {
        super(game, root);
        this.scrollCallback = scrollCallback;
        this.dialogHelper = new TradeUpScreen(game, root);
        this.stickerDialog = new StickerApplier(game);
        // The FilterBar gets this same items list, with refresh() as its callback.
        this.itemPager = new FilterBar(game, this.items, false, () -> refresh());

        // Items are loaded once here; show() and refresh() only rebuild widgets from this list.
        loadItems();
    }

    @Override
    public final void show() {
        super.show();

        // Root table
        root.a("main_container");
        root.H = 1;

        root.y();

        // Filter bar
        Table addRow = new Table(game.skin);
        addRow.a("blue");
        addRow.e(itemPager.buildPane()).j().c().c(90f);
        root.e(addRow).j().c();

        root.x();
        // Separator
        root.e(new Image(game.skin, "orange")).j().c().c(3f);
        root.x();

        // Info label
        infoLabel = new Label("", game.skin, "smallShadow");

        // Content
        if (content == null) {
            content = new Table();
            content.y().k_();

            scrollPane = new ScrollPane(content) {
                // Load items scrolling
                @Override
                public void a(float delta) {
                    super.a(delta);

                    // Nothing to measure against while content.k_3 is 0.
                    if (content.k_3 == 0) {
                        return;
                    }

                    // Once F + O comes within 500 of content.k_3, the next batch is appended. For
                    // example, with content.k_3 at 3000, loading starts when F + O reaches 2500.
                    if (F + O >= content.k_3 - 500f) {
                        // loadedCount below 200 means the first batch already held every filtered
                        // item, so there is nothing more to append.
                        if (loadedCount < 200 || loadedCount == items.size()) {
                            return;
                        }

                        // Batches are 200 items: a full batch when at least 200 more filtered
                        // items remain, otherwise just the remainder.
                        int limit = loadedCount + 200;

                        if (itemPager.filteredItems.size() >= loadedCount + 200) {
                            synchronized (items) {
                                while (loadedCount < limit) {
                                    addItem(itemPager.filteredItems.get(loadedCount));

                                    // The count includes the rowOffset fixed widgets, less
                                    // any sold cells, so content.x() follows every fourth cell
                                    // overall, not every fourth item.
                                    if ((rowOffset + loadedCount + 1) % 4 == 0) {
                                        content.x();
                                    }

                                    loadedCount++;
                                }
                            }

                            return;
                        }

                        synchronized (items) {
                            while (loadedCount < itemPager.filteredItems.size()) {
                                addItem(itemPager.filteredItems.get(loadedCount));

                                if ((rowOffset + loadedCount + 1) % 4 == 0) {
                                    content.x();
                                }

                                loadedCount++;
                            }
                        }
                    }
                }
            };
            scrollPane.a(true, false);
            scrollPane.u.vScrollKnob = game.skin.b("orange");
            scrollPane.u.vScroll = game.skin.b("separatorBlue");
            scrollPane.u.vScroll.i();
            scrollPane.u.vScrollKnob.i();
            scrollPane.c(true);
            scrollPane.b(false);
        } else {
            scrollPane.g(0f);
        }

        // refresh() runs on every show(), so returning to the screen re-applies filters and
        // restarts loading from the first item.
        refresh();

        // Add content
        root.e(scrollPane).i().b();
    }

    /**
     * Saves the items (callers in other packages change them, then call this), clears the grid and
     * rebuilds it from the current filter result: fixed widgets first, then the first batch of up
     * to 200 items, then the totals.
     */
    public final void refresh() {
        saveInventory();
        content.d();
        content.y().k_();
        // Both counters must be reset before any widget is placed, since the x() calls below
        // depend on rowOffset + loadedCount.
        loadedCount = 0;
        rowOffset = 0;

        // Must run before filteredItems is read below.
        itemPager.applyFilters();

        if (!itemPager.isAnyFilterOn()) {
            // With no filter on, the summary label is placed above the grid only when there are
            // more than 6 items.
            if (items.size() > 6) {
                content.e(infoLabel).a(4).j().e(-50f);
                content.x();
            }

            // Trade up contract
            TradeUpContractItem tradeUpBox = new TradeUpContractItem(game.styleFactory);
            tradeUpBox.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    dialogHelper.show();
                    game.styleFactory.playSound(Assets.clickSound);
                }
            });

            addItemWidget(tradeUpBox);

            // Music
            if (musicPlayer == null) {
                // Starts on the item whose id gameData.getMusicId() returns; the cast assumes that
                // settings entry is a LockableItem.
                musicPlayer = new MusicPlayerItem(
                        (LockableItem) game.settings.items[game.gameState.gameData.getMusicId()],
                        game
                );

                musicPlayer.a(new ClickListener() {
                    @Override
                    public void b(InputEvent event, float x, float y) {
                        // Taps are ignored while the player is SPINNING.
                        if (musicPlayer.playState == MusicPlayerItem.PlayState.SPINNING) {
                            return;
                        }

                        // Popup
                        final Table popup = new Table();
                        popup.c(500f, 500f);
                        popup.A().k_();

                        Table response = new Table(game.skin);
                        response.a("bordered_container");

                        // Play button
                        String text = musicPlayer.playState == MusicPlayerItem.PlayState.IDLE
                                || musicPlayer.playState == MusicPlayerItem.PlayState.STOPPED ?
                                game.styleStore.translate("item_music_player_play") :
                                game.styleStore.translate("item_music_player_stop"); // Play / Stop
                        // The label reads play when IDLE or STOPPED; LOADING shows stop.
                        TextButton playButton = new TextButton(text, game.skin);
                        playButton.f(15f);
                        playButton.a(new ClickListener() {
                            @Override
                            public void b(InputEvent event, float x, float y) {
                                game.styleFactory.playSound(Assets.clickSound);

                                // IDLE and STOPPED play, LOADING stops.
                                if (musicPlayer.playState == MusicPlayerItem.PlayState.IDLE
                                        || musicPlayer.playState == MusicPlayerItem.PlayState.STOPPED) {
                                    musicPlayer.play();
                                } else if (musicPlayer.playState == MusicPlayerItem.PlayState.LOADING) {
                                    // SPINNING is set first, so the check at the top of the
                                    // player's listener ignores further taps from here on.
                                    musicPlayer.playState = MusicPlayerItem.PlayState.SPINNING;

                                    musicPlayer.unloadMusic();
                                    musicPlayer.a(new StopAction(musicPlayer));
                                }
                            }
                        });
                        response.e(playButton).j().c();
                        response.x();

                        // The reset option is offered only when item 165, the one that button
                        // loads, is not already in the player.
                        if (musicPlayer.item2.itemId != 165) {
                            // Separator
                            response.e(new Image(game.skin, "blue"))
                                    .i()
                                    .b()
                                    .c(3f);
                            response.x();

                            // Reset to default music button
                            TextButton defaultMusic = new TextButton(
                                    game.styleStore.translate("item_music_player_default"), game.skin
                            );
                            defaultMusic.f(15f);
                            defaultMusic.a(new ClickListener() {
                                @Override
                                public void b(InputEvent event, float x, float y) {
                                    game.styleFactory.playSound(Assets.clickSound);

                                    // Set new music
                                    musicPlayer.setItem((LockableItem) game.settings.items[165]);
                                }
                            });
                            response.e(defaultMusic).j().c();
                            response.x();
                        }

                        popup.e(response);
                        Vector2 pos = musicPlayer.a(root, new Vector2(x, y));
                        popup.a(pos.d, pos.e);

                        // Only one popup is held in selectedPopup. On the next touch-down, the
                        // earlier one gets a() and is cleared before this popup takes its place.
                        // The listener then passes itself to stage.b.
                        game.screenManager.stage.a(new InputListener() {
                            @Override
                            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                                if (selectedPopup != null) {
                                    selectedPopup.a();
                                    selectedPopup = null;
                                }

                                popup.f_3 = false;
                                popup.e_3 = Touchable.b;
                                selectedPopup = popup;

                                game.screenManager.stage.b(this);

                                return super.a(event, x, y, pointer, button);
                            }
                        });

                        root.c(popup);
                    }
                });
            }

            addItemWidget(musicPlayer);

            // Two fixed widgets, the trade-up box and the music player, come before the items.
            // rowOffset 2 keeps the every-fourth-cell count aligned with them.
            rowOffset = 2;
            // Music end
        } else if (itemPager.isLockFilterOn() && itemPager.filteredItems.size() == 0) {
            content.H = 1;
            content.e(new Label(game.styleStore.translate("inv_lock_info"), game.skin));
            return;
        } else {
            // With a filter on, the summary label needs more than 7 filtered items.
            if (itemPager.filteredItems.size() > 7) {
                content.e(infoLabel).a(4).j().e(-50f);
                content.x();
            }

            // Adds the same musicPlayer instance that the unfiltered branch builds, as one fixed
            // widget ahead of the items.
            if (itemPager.musicButton.u) {
                // Music
                addItemWidget(musicPlayer);

                rowOffset = 1;
            }
        }

        synchronized (items) {
            // The first batch is capped at 200; the scroll pane appends the rest in further
            // batches of 200.
            if (itemPager.filteredItems.size() >= 200) {
                while (loadedCount < 200) {

                    addItem(itemPager.filteredItems.get(loadedCount));

                    // Example with rowOffset 2: x() runs after loadedCount 1, 5 and 9, so the
                    // first line holds the two fixed widgets and two items. With rowOffset 0 it
                    // runs after 3, 7 and 11.
                    if ((rowOffset + loadedCount + 1) % 4 == 0) {
                        content.x();
                    }

                    loadedCount++;
                }
            } else {
                while (loadedCount < itemPager.filteredItems.size()) {
                    addItem(itemPager.filteredItems.get(loadedCount));

                    if ((rowOffset + loadedCount + 1) % 4 == 0) {
                        content.x();
                    }

                    loadedCount++;
                }
            }
        }

        // Totals cover the whole items list, not just the filtered or loaded items.
        updateTotals();
    }

    /**
     * Used for the fixed widgets. The cell gets the same b/c/g values as an item cell from
     * addItem, so both line up.
     */
    private void addItemWidget(CenteredImageWidget item) {
        // Create item box
        Table itemRow = new Table();
        itemRow.y();
        itemRow.e(item);

        // Add item box to content
        content.e(itemRow).b(317f).c(368f).g(25f);
    }

    /**
     * Builds the cell for one item and appends it to content; the caller makes the x() calls
     * between cells.
     */
    final void addItem(InventoryItem item2) {
        // Create item box
        Table itemRow = new Table();
        itemRow.y();

        // Add item image
        CenteredImageWidget item = item2.createView(game.styleFactory);
        itemRow.e(item);

        // ItemSource items open a CaseOpenDialog typed to their class. An ItemSource that is none
        // of the four listed types only plays the click sound.
        if (item2 instanceof ItemSource) {
            // item2 open listener
            itemRow.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    game.styleFactory.playSound(Assets.clickSound);

                    if (item2 instanceof VariantItem) {
                        new CaseOpenDialog<VariantItem>(
                                (VariantItem) item2,
                                root,
                                game
                        );
                    } else if (item2 instanceof MixedCase) {
                        new CaseOpenDialog<MixedCase>(
                                (MixedCase) item2,
                                root,
                                game
                        );
                    } else if (item2 instanceof Crate) {
                        new CaseOpenDialog<Crate>(
                                (Crate) item2,
                                root,
                                game
                        );
                    } else if (item2 instanceof StickerPack) {
                        new CaseOpenDialog<StickerPack>(
                                (StickerPack) item2,
                                root,
                                game
                        );
                    }
                }
            });
        }

        // Check if item2 is WearItem
        if (item2 instanceof WearItem) {
            // Click to sell
            ClickListener sellListener = new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    // The sold item's wear value goes to scrollCallback.onScroll before anything
                    // is taken down.
                    scrollCallback.onScroll(((WearItem) item2).getWearValue());

                    // Remove item
                    itemRow.a();
                    infoLabel.a();

                    // Remove all items
                    af<Actor> items =
                            new af<Actor>(content.s);
                    // content.s is copied into a new af first, because content.d() comes next and
                    // the remaining actors are re-added from that copy.
                    content.d();

                    // The summary label goes back on top only when the copy holds more than 8
                    // actors.
                    if (items.b > 8) {
                        content.e(infoLabel).j().a(4).e(-50f);
                        content.x();
                    }

                    // Recreate items
                    int rowNum = 0;

                    // rowNum counts only the re-added non-null actors, including any fixed widgets
                    // in the copy, so no rowOffset is needed; x() follows every fourth one.
                    for (Actor actor : items) {
                        if (actor != null) {
                            content.e(actor).b(317f).c(368f).g(25f);

                            rowNum++;

                            if (rowNum % 4 == 0) {
                                content.x();
                            }
                        }
                    }

                    // The data entry is removed after the relayout. updateTotals() then recomputes
                    // from the smaller list before the save.
                    InventoryScreen.this.items.remove(item2);
                    // loadedCount still counts the sold cell, so the row breaks of the next
                    // batch count one cell fewer.
                    rowOffset--;

                    // Update total value
                    updateTotals();

                    saveInventory();

                    game.styleFactory.playSound(Assets.clickSound);
                }
            };

            // Check if item2 is lockable
            if (item2 instanceof Lockable) {
                final Lockable lockable = (Lockable) item2;

                // The price table is created even for a locked item, so the lock button can fill
                // it in later without rebuilding the row.
                Table priceLabel = new Table(game.skin);
                itemRow.x();
                itemRow.e(priceLabel);

                // Only add price + listener if not locked
                if (!lockable.isLocked()) {
                    priceLabel.a("sell_around");
                    priceLabel.K.b();
                    priceLabel.K.d();
                    priceLabel.K.g();
                    priceLabel.K.a(10f);

                    // Add price label
                    priceLabel.e(new Label(
                            RankProgress.formatXp(((WearItem) item2).getWearValue()),
                            game.skin
                    ));

                    // Enable touch
                    priceLabel.e_3 = Touchable.a;

                    priceLabel.a(new InputListener() {
                        @Override
                        public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                            priceLabel.a("sell_around_down");
                            return true;
                        }

                        @Override
                        public void b(InputEvent event, float x, float y, int pointer, int button) {
                            priceLabel.a("sell_around");
                        }
                    });

                    // Add sell listener
                    priceLabel.a(sellListener);
                }

                // Click on item listener
                item.a(new ClickListener() {
                    @Override
                    public void b(InputEvent event, float x, float y) {
                        // Popup
                        final Table popup = new Table();
                        popup.c(500f, 500f);
                        popup.A().k_();

                        Table response = new Table(game.skin);
                        response.a("bordered_container");

                        // Set music button
                        if (item2 instanceof LockableItem && musicPlayer.playState != MusicPlayerItem.PlayState.SPINNING &&
                                (musicPlayer.item2.itemId != item2.itemId || musicPlayer.item2.itemId == item2.itemId && (musicPlayer.playState == MusicPlayerItem.PlayState.IDLE || musicPlayer.playState == MusicPlayerItem.PlayState.STOPPED))) {
                            TextButton playNowButton = new TextButton(
                                    game.styleStore.translate("item_music_player_play"), game.skin
                            );
                            playNowButton.f(15f);
                            playNowButton.a(new ClickListener() {
                                @Override
                                public void b(InputEvent event, float x, float y) {
                                    game.styleFactory.playSound(Assets.clickSound);

                                    // Set new music
                                    if (musicPlayer.item2.itemId == item2.itemId) {
                                        musicPlayer.play();
                                    } else {
                                        musicPlayer.setItem((LockableItem) item2);
                                    }
                                }
                            });
                            response.e(playNowButton).j().c();
                            response.x();

                            // Separator
                            response.e(new Image(game.skin, "blue"))
                                    .i()
                                    .b()
                                    .c(3f);
                            response.x();
                        }

                        if (item2 instanceof Weapon || item2 instanceof Sticker || item2 instanceof LockableItem) {
                            String rarityString = null;

                            // Only these five rarities get a sell-all option. For any other rarity
                            // rarityString stays null and the button is skipped.
                            if (item2.rarity == InventoryItem.Rarity.BLUE
                                    || item2.rarity == InventoryItem.Rarity.GREY
                                    || item2.rarity == InventoryItem.Rarity.LIGHT_BLUE
                                    || item2.rarity == InventoryItem.Rarity.PURPLE
                                    || item2.rarity == InventoryItem.Rarity.PINK) {
                                // Sell all
                                rarityString = item2.rarity == InventoryItem.Rarity.BLUE ? "blue" : rarityString;
                                rarityString = item2.rarity == InventoryItem.Rarity.GREY ? "grey" : rarityString;
                                rarityString = item2.rarity == InventoryItem.Rarity.LIGHT_BLUE ? "light_blue" : rarityString;
                                rarityString = item2.rarity == InventoryItem.Rarity.PURPLE ? "purple" : rarityString;
                                rarityString = item2.rarity == InventoryItem.Rarity.PINK ? "pink" : rarityString;
                            }

                            if (item2 instanceof Weapon) {
                                // Sticker apply button
                                TextButton stickerButton = new TextButton(
                                        game.styleStore.translate("inv_apply_stickers"), game.skin
                                );
                                stickerButton.f(15f);
                                stickerButton.a(new ClickListener() {
                                    @Override
                                    public void b(InputEvent event, float x, float y) {
                                        game.styleFactory.playSound(Assets.clickSound);

                                        // Sticker dialog
                                        StickerApplier applier = stickerDialog;
                                        // The applier is reset for this weapon. itemModel
                                        // starts as a copy carrying the weapon's current sticker
                                        // data, and appliedStickers is cleared so nothing carries
                                        // over from an earlier session.
                                        Weapon weapon = (Weapon) item2;
                                        applier.previewModel = weapon;
                                        applier.itemModel = applier.previewModel.loadWeapon(
                                                applier.previewModel.toData(), applier.game.settings
                                        );
                                        applier.appliedStickers.clear();

                                        Table overlay = new Table(applier.game.skin);
                                        overlay.e_3 = Touchable.a;
                                        overlay.a("transpGreyBg");
                                        overlay.ad = true;

                                        // Available stickers
                                        applier.stickerTable = new Table();
                                        ScrollPane pane = new ScrollPane(applier.stickerTable);
                                        pane.a(true, false);
                                        overlay.e(pane).b(296f);

                                        // Info + weapon preview + buttons
                                        Table center = new Table();
                                        Table infoRow = new Table();
                                        infoRow.e(new Label(
                                                applier.game.styleStore.translate("inv_apply_stickers_info"),
                                                applier.game.skin
                                        ));
                                        center.e(infoRow).c(392f);
                                        center.x();
                                        applier.itemPreview = new Table();
                                        applier.itemPreview.e(weapon.createWeaponView(applier.game.styleFactory));
                                        center.e(applier.itemPreview).c(296f);
                                        center.x();

                                        Table buttons = new Table();
                                        TextButton applyButton = new TextButton(
                                                applier.game.styleStore.translate("apply"), applier.game.skin,
                                                "imageSmallShadow"
                                        );
                                        applyButton.a(new ConfirmApplyListener(applier, weapon, overlay));
                                        buttons.e(applyButton);
                                        TextButton cancelButton = new TextButton(
                                                applier.game.styleStore.translate("cancel"), applier.game.skin,
                                                "imageSmallShadow"
                                        );
                                        cancelButton.a(new DismissListener(applier, overlay));
                                        buttons.e(cancelButton).f(80f);
                                        center.e(buttons).i().b();
                                        overlay.e(center).i().b();

                                        // Stickers already on the weapon
                                        applier.slotPanel = new Table();
                                        overlay.e(applier.slotPanel).b(296f).c(392f);

                                        // A weapon with null stickers gets an empty
                                        // applied-stickers column.
                                        if (weapon.stickers != null) {
                                            for (Sticker sticker : weapon.stickers) {
                                                CenteredImageWidget stickerWidget =
                                                        new CenteredImageWidget((TextureRegion) sticker.texture, 0, 0, 0f);
                                                stickerWidget.a(new RemoveStickerListener(
                                                        applier, sticker, stickerWidget
                                                ));
                                                applier.slotPanel.e(stickerWidget);
                                                applier.slotPanel.x();
                                            }
                                        }

                                        // Runs last, after itemPreview, stickerTable and
                                        // slotPanel are all set for this weapon.
                                        applier.refresh();
                                        applier.game.screenManager.stage.a(overlay);
                                    }
                                });
                                response.e(stickerButton).j().c();
                                response.x();

                                // Separator
                                response.e(new Image(game.skin, "blue"))
                                        .i()
                                        .b()
                                        .c(3f);
                                response.x();
                            }

                            if (rarityString != null) {
                                // Sell all
                                final String finalRarityString = rarityString;
                                TextButton sellAll = new TextButton(
                                        game.styleStore.translate("inv_sell_all"), game.skin
                                );
                                sellAll.e_3 = Touchable.a;
                                sellAll.f(15f);
                                sellAll.a(new ClickListener() {
                                    @Override
                                    public void b(InputEvent event, float x, float y) {
                                        game.styleFactory.playSound(Assets.clickSound);

                                        String items = game.styleStore.translate("inv_sell_guns");
                                        // The category word follows item2's type. Sticker, then
                                        // LockableItem, override the default guns text.
                                        items = item2 instanceof Sticker ? game.styleStore.translate("inv_sell_stickers") : items;
                                        items = item2 instanceof LockableItem ? game.styleStore.translate("settings_music") : items;
                                        // The rarity string forms the translation key; for
                                        // example, PURPLE reads "inv_sell_purple".
                                        String rarityName = game.styleStore.translate("inv_sell_" + finalRarityString);

                                        game.adController.showChoice(game.styleStore.translate("inv_sell_all_title"),
                                                game.styleStore.translateFormat("inv_sell_all_msg", rarityName, items), new PopupManager.ConfirmListener() {
                                                    @Override
                                                    public void onYes() {
                                                        game.styleFactory.playSound(Assets.clickSound);

                                                        // Sell
                                                        int sellNum = 0;
                                                        float sellWorth = 0f;

                                                        // The manual lock is needed because iterating a
                                                        // synchronizedList is not atomic. Removal goes
                                                        // through the iterator so the loop can continue.
                                                        synchronized (InventoryScreen.this.items) {
                                                            Iterator<InventoryItem> i = InventoryScreen.this.items.iterator();

                                                            while (i.hasNext()) {
                                                                InventoryItem nInvItem = i.next();

                                                                // Only items in the same category as item2 (Weapon,
                                                                // Sticker or LockableItem) are considered, and of
                                                                // those only unlocked ones with the same rarity.
                                                                if (item2 instanceof Weapon && !(nInvItem instanceof Weapon) ||
                                                                        item2 instanceof Sticker && !(nInvItem instanceof Sticker) ||
                                                                        item2 instanceof LockableItem && !(nInvItem instanceof LockableItem)) {
                                                                    continue;
                                                                }

                                                                Lockable l = (Lockable) nInvItem;

                                                                if (!l.isLocked()) {
                                                                    WearItem wearItem = (WearItem) nInvItem;

                                                                    if (wearItem.rarity == item2.rarity) {
                                                                        sellNum++;
                                                                        sellWorth += wearItem.getWearValue();

                                                                        // Each sold item's value goes to scrollCallback
                                                                        // separately, while sellWorth sums them for the
                                                                        // summary. For example, three items worth 1.5 each
                                                                        // give three calls with 1.5 and a sellWorth of 4.5.
                                                                        scrollCallback.onScroll(wearItem.getWearValue());

                                                                        i.remove();
                                                                    }
                                                                }
                                                            }

                                                        }

                                                        // Saved once, after the loop and outside the lock.
                                                        saveInventory();

                                                        // show() runs again so refresh() rebuilds the grid
                                                        // and totals from the reduced list.
                                                        show();

                                                        Gdx.app.a(new InfoPopupTask(game.adController,
                                                                game.styleStore.translateFormat("inv_sell_sold_info",
                                                                        sellNum, RankProgress.formatXp(sellWorth))));
                                                    }

                                                    @Override
                                                    public void onNo() {
                                                        game.styleFactory.playSound(Assets.clickSound);
                                                    }
                                                });
                                    }
                                });
                                response.e(sellAll).j().c();
                                response.x();

                                // Separator
                                response.e(new Image(game.skin, "blue"))
                                        .i()
                                        .b()
                                        .c(3f);
                                response.x();
                            }
                        }

                        // Lock button
                        String lockTitle = "[#f1c900]" + (lockable.isLocked() ?
                                game.styleStore.translate("inv_unlock") :
                                game.styleStore.translate("inv_lock")) + "[]";
                        // The title is wrapped in [#f1c900]...[] color markup. It reflects the
                        // lock state at the moment the popup opened.
                        TextButton lockButton = new TextButton(lockTitle, game.skin);
                        lockButton.f(15f);
                        lockButton.a(new ClickListener() {
                            @Override
                            public void b(InputEvent event, float x, float y) {
                                game.styleFactory.playSound(Assets.clickSound);

                                // Toggle lock and save
                                lockable.setLocked(!lockable.isLocked());

                                // Locking empties the price table so it no longer carries a sell
                                // action. Unlocking rebuilds the same content and listener as the
                                // unlocked setup above.
                                if (lockable.isLocked()) {
                                    priceLabel.d();
                                    priceLabel.a((Drawable) null);
                                } else {
                                    priceLabel.a("sell_around");
                                    priceLabel.K.b();
                                    priceLabel.K.d();
                                    priceLabel.K.g();
                                    priceLabel.K.a(10f);

                                    // Add price label
                                    priceLabel.e(new Label(
                                            RankProgress.formatXp(((WearItem) item2).getWearValue()),
                                            game.skin
                                    ));

                                    // Enable touch
                                    priceLabel.e_3 = Touchable.a;

                                    // Add sell listener
                                    priceLabel.a(sellListener);
                                }

                                // The new lock state is saved right away.
                                saveInventory();
                            }
                        });
                        response.e(lockButton).j().c();

                        popup.e(response);
                        Vector2 pos = item.a(root, new Vector2(x, y));
                        popup.a(pos.d, pos.e);

                        game.screenManager.stage.a(new InputListener() {
                            @Override
                            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                                if (selectedPopup != null) {
                                    selectedPopup.a();
                                    selectedPopup = null;
                                }

                                popup.f_3 = false;
                                popup.e_3 = Touchable.b;
                                selectedPopup = popup;

                                game.screenManager.stage.b(this);

                                return super.a(event, x, y, pointer, button);
                            }
                        });

                        root.c(popup);
                    }
                });
            } else {
                // Not lockable item2
                Table priceLabel = new Table(game.skin);
                priceLabel.a("sell_around");
                priceLabel.K.b();
                priceLabel.K.d();
                priceLabel.K.g();
                priceLabel.K.a(10f);

                // Add price label
                priceLabel.e(new Label(
                        RankProgress.formatXp(((WearItem) item2).getWearValue()),
                        game.skin
                ));

                priceLabel.e_3 = Touchable.a;

                // Add sell listener
                priceLabel.a(sellListener);

                itemRow.x();
                itemRow.e(priceLabel);
            }
        }

        // Add item box to content
        content.e(itemRow).b(317f).c(368f).g(25f);
    }

    /**
     * Recounts from scratch over the whole list: ownedItems counts every item, while totalValue
     * sums only WearItems. It also checks whether the music player's item is still owned.
     */
    final void updateTotals() {
        // Update info
        int ownedItems = 0;
        totalValue = 0;
        boolean hasItem = false;

        synchronized (items) {
            for (InventoryItem item : items) {
                ownedItems++;

                if (item instanceof WearItem) {
                    totalValue += ((WearItem) item).getWearValue();
                }

                if (!hasItem && item.itemId == musicPlayer.item2.itemId) {
                    hasItem = true;
                }
            }
        }

        infoLabel.a(game.styleStore.translateFormat("items_info", ownedItems, RankProgress.formatXp(totalValue)));

        // If the player's item is no longer owned and is not item 165, the player falls back to
        // item 165 in the stopped state.
        if (musicPlayer.item2.itemId != 165 && !hasItem) {
            musicPlayer.setItemStopped((LockableItem) game.settings.items[165]);
        }
    }

    /**
     * The sync task is queued on the executor first, then the local save runs. The task receives
     * the same items list that this screen keeps changing.
     */
    public final void saveInventory() {
        // Sync
        game.gameState.executor.execute(new InventorySync(game.gameState, items));

        // Save data
        game.gameState.saveInventory();
    }

    /**
     * Rebuilds items from the stored inventory; a null item list leaves it empty.
     */
    public final void loadItems() {
        items.clear();

        if (game.gameState.inventory.getItems() == null) {
            return;
        }

        boolean fix = false;

        for (InvItemData invItemData : game.gameState.inventory.getItems()) {
            try {
                // An id outside settings.items throws ArrayIndexOutOfBoundsException, which is
                // caught below. An id with a null entry is skipped.
                InventoryItem item = game.settings.items[invItemData.getId()];

                if (item == null) {
                    continue;
                }

                // A RED item stored without a flat value gets one from SkinItem.randomPattern(),
                // and fix records that the stored data changed.
                if (item.rarity == InventoryItem.Rarity.RED && invItemData.getFlat() == null) {
                    invItemData.setFlat(SkinItem.randomPattern());

                    fix = true;
                }

                items.add(item.restore(invItemData, game.settings));
            } catch (ArrayIndexOutOfBoundsException e) {
                // Skip items with unknown ids
            }
        }

        // A single save after the loop covers every patched entry.
        if (fix) {
            saveInventory();
        }
    }

    /**
     * Receives a wear value each time an item is sold, once per item in a sell-all.
     */
    public interface ScrollCallback {
        public void onScroll(float value);
    }
}
