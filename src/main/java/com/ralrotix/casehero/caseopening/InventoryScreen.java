/*
 * Shows the player's inventory as a four-column grid inside a vertically scrolling pane, fed by
 * the shared, synchronized items list. The constructor fills items from the saved inventory
 * entries through catalog prototypes. show builds the filter bar and the pane. refresh applies the
 * filters and places fixed widgets and the first 200 matching items, and the pane's act appends
 * further batches of 200 as the view nears the bottom. Item cells sell on price-label taps and
 * open option popups for music, stickers, sell-all and locking. Every change recomputes the totals
 * and saves through saveInventory. loadedCount and rowOffset are shared between refresh, the lazy
 * loader and the sell listener, and together decide where rows break.
 */
package com.ralrotix.casehero.caseopening;

import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.utils.SnapshotArray;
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
 * A screen managed by the main menu. It keeps one grid, one scroll pane and one music player
 * across repeated show calls, and rebuilds their contents instead of recreating them.
 */
public final class InventoryScreen extends ManagedScreen {
    /**
     * Created the first time refresh runs with no filter on, then kept and re-added to the grid on
     * later refreshes, so its listener is attached only once.
     */
    public MusicPlayerItem musicPlayer;
    /**
     * Holds the grid cells. It is created on the first show and cleared and refilled by refresh
     * and by the single-item sell listener.
     */
    Table content;
    /**
     * The popup hidden by the last dismissal touch. It stays in the stage until the next dismissal
     * calls remove() on it.
     */
    Table selectedPopup;
    /**
     * Shows the item count and total value. A new label is made on each show; refresh places it
     * above the grid and updateTotals sets its text.
     */
    Label infoLabel;
    /**
     * Number of grid cells that are not filtered items but come before them: 2 for trade-up plus
     * music, 1 for music alone, 0 otherwise. Each single sale lowers it by one.
     */
    int rowOffset;
    /**
     * Index in filterBar.filteredItems of the next item to append, and so the number of items
     * already placed since the last refresh.
     */
    int loadedCount;
    /**
     * Sum of getValue() over every WearItem in items, recomputed from zero by updateTotals.
     */
    public float totalValue;
    /**
     * The live inventory, shared with the FilterBar and handed to InventorySync. Iteration and
     * batch appends hold this list's monitor, as Collections.synchronizedList requires for
     * iteration.
     */
    public final List<InventoryItem> items = Collections.synchronizedList(new ArrayList<>());
    private ScrollPane scrollPane;
    /**
     * Told the value of each item sold from this screen, once per item.
     */
    ScrollCallback sellCallback;
    TradeUpScreen tradeUpScreen;
    StickerApplier stickerApplier;
    FilterBar filterBar;

    /**
     * The FilterBar gets the same items list and calls refresh when its filters change. loadItems
     * then fills that list in place, so the filter sees the loaded items without being rebuilt.
     */
    public InventoryScreen(CaseHeroGame game, Table root, ScrollCallback sellCallback) {
        super(game, root);
        this.sellCallback = sellCallback;
        this.tradeUpScreen = new TradeUpScreen(game, root);
        this.stickerApplier = new StickerApplier(game);
        this.filterBar = new FilterBar(game, this.items, false, () -> refresh());

        loadItems();
    }

    @Override
    public final void show() {
        // Each call appends a filter row, a separator and the scroll pane to root, in that order,
        // so they stack top to bottom.
        super.show();

        // Root table
        root.setBackground("main_container");
        // 1 is Align.center in libGDX. top() below then adds the top flag, so the rows hang from
        // the top and stay centred horizontally.
        root.align = 1;

        root.top();

        // Filter bar
        Table filterRow = new Table(game.skin);
        filterRow.setBackground("blue");
        // The filter pane fills the row's width at a fixed height of 90.
        filterRow.add(filterBar.buildPane()).expandX().fillX().height(90f);
        root.add(filterRow).expandX().fillX();

        root.row();
        // Separator
        root.add(new Image(game.skin, "orange")).expandX().fillX().height(3f);
        root.row();

        // Info label
        infoLabel = new Label("", game.skin, "smallShadow");

        // Content
        if (content == null) {
            content = new Table();
            // Cells fill from the top-left corner, so a partial last row stays left-aligned.
            content.top().left();

            // An anonymous ScrollPane whose act override does the lazy loading. Each frame it
            // checks the scroll position and may append the next batch of filtered items.
            scrollPane = new ScrollPane(content) {
                // Load items scrolling
                @Override
                public void act(float delta) {
                    super.act(delta);

                    // Nothing to measure against while content.height is 0.
                    if (content.height == 0) {
                        return;
                    }

                    // Once amountY + areaHeight comes within 500 of content.height, the next batch is
                    // appended. For example, with content.height at 3000, loading starts when
                    // amountY + areaHeight reaches 2500.
                    if (amountY + areaHeight >= content.height - 500f) {
                        // Fewer than 200 placed means refresh's first batch already took every
                        // filtered item, or refresh returned early with loadedCount at 0. Either
                        // way there is nothing more to append. Reaching items.size() means every
                        // item is placed.
                        if (loadedCount < 200 || loadedCount == items.size()) {
                            return;
                        }

                        // Example: with 450 filtered items and loadedCount at 200, 450 >= 400, so
                        // items 200 to 399 are appended. On the next trigger 450 < 600, so the
                        // remainder loop below appends items 400 to 449.
                        int limit = loadedCount + 200;

                        if (filterBar.filteredItems.size() >= loadedCount + 200) {
                            // Holds the items monitor while appending, the same monitor that
                            // sell-all and updateTotals take.
                            synchronized (items) {
                                while (loadedCount < limit) {
                                    addItem(filterBar.filteredItems.get(loadedCount));

                                    // The count includes the rowOffset fixed widgets, less
                                    // any sold cells, so content.row() follows every fourth cell
                                    // overall, not every fourth item.
                                    if ((rowOffset + loadedCount + 1) % 4 == 0) {
                                        content.row();
                                    }

                                    loadedCount++;
                                }
                            }

                            return;
                        }

                        // Fewer than a full batch is left, so everything remaining in the filter
                        // result is appended at once.
                        synchronized (items) {
                            while (loadedCount < filterBar.filteredItems.size()) {
                                addItem(filterBar.filteredItems.get(loadedCount));

                                if ((rowOffset + loadedCount + 1) % 4 == 0) {
                                    content.row();
                                }

                                loadedCount++;
                            }
                        }
                    }
                }
            };
            // Only vertical scrolling; the grid width is fixed by the four 317-wide cells per row.
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.style.vScrollKnob = game.skin.getDrawable("orange");
            scrollPane.style.vScroll = game.skin.getDrawable("separatorBlue");
            scrollPane.style.vScroll.setMinWidth();
            scrollPane.style.vScrollKnob.setMinWidth();
            scrollPane.c(true);
            scrollPane.b(false);
        } else {
            // On a later show the grid is rebuilt from the first batch by refresh, so the view
            // returns to the top to match.
            scrollPane.setScrollY(0f);
        }

        // refresh needs content and infoLabel, so it runs only after both exist. It runs before
        // the pane is added to root.
        refresh();

        // Add content
        root.add(scrollPane).expand().fill();
    }

    /**
     * Saves the items (callers in other packages change them, then call this), clears the grid and
     * rebuilds it from the current filter result: fixed widgets first, then the first batch of up
     * to 200 items, then the totals.
     */
    public final void refresh() {
        saveInventory();
        // clear() also resets the table's alignment, which is why top().left() is applied again.
        // Fixed widgets, infoLabel and all item cells go; musicPlayer survives as a field.
        content.clear();
        content.top().left();
        // Both counters must be reset before any widget is placed, since the row() calls below
        // depend on rowOffset + loadedCount.
        loadedCount = 0;
        rowOffset = 0;

        // Recomputes filteredItems before any branch below reads its size or elements.
        filterBar.applyFilters();

        // With no filter on, the trade-up box and the music player lead the grid. A lock filter
        // with no matches shows only a message. Any other filter shows just the matches, plus the
        // music player when the music filter is checked.
        if (!filterBar.isAnyFilterOn()) {
            if (items.size() > 6) {
                // colspan(4) lets the label span a full row of four cells. The negative top
                // padding pulls it up towards the separator.
                content.add(infoLabel).colspan(4).expandX().padTop(-50f);
                content.row();
            }

            // Trade up contract
            TradeUpContractItem tradeUpBox = new TradeUpContractItem(game.assets);
            tradeUpBox.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    tradeUpScreen.show();
                    game.assets.playSound(Assets.clickSound);
                }
            });

            // First fixed cell; its size matches an item cell, so the two fixed widgets and the
            // first items share rows.
            addItemWidget(tradeUpBox);

            // Music
            if (musicPlayer == null) {
                // Starts on the item whose id gameData.getMusicId() returns; the cast assumes that
                // catalog entry is a LockableItem.
                musicPlayer = new MusicPlayerItem(
                        (LockableItem) game.catalog.items[game.gameState.gameData.getMusicId()],
                        game
                );

                musicPlayer.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // SPINNING is set while the player is being stopped below. Clicks are
                        // ignored until the state changes, so no popup opens mid-stop.
                        if (musicPlayer.playState == MusicPlayerItem.PlayState.SPINNING) {
                            return;
                        }

                        // Popup
                        final Table popup = new Table();
                        popup.setSize(500f, 500f);
                        // The popup is placed at the tap point. Its content is anchored
                        // bottom-left, so the options grow up and to the right of the tap.
                        popup.bottom().left();

                        Table options = new Table(game.skin);
                        options.setBackground("bordered_container");

                        // Play button
                        String text = musicPlayer.playState == MusicPlayerItem.PlayState.IDLE
                                || musicPlayer.playState == MusicPlayerItem.PlayState.STOPPED ?
                                game.texts.translate("item_music_player_play") :
                                game.texts.translate("item_music_player_stop"); // Play / Stop
                        // The label reads play when IDLE or STOPPED; LOADING shows stop.
                        TextButton playButton = new TextButton(text, game.skin);
                        playButton.pad(15f);
                        playButton.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                game.assets.playSound(Assets.clickSound);

                                // IDLE and STOPPED play, LOADING stops.
                                if (musicPlayer.playState == MusicPlayerItem.PlayState.IDLE
                                        || musicPlayer.playState == MusicPlayerItem.PlayState.STOPPED) {
                                    musicPlayer.play();
                                } else if (musicPlayer.playState == MusicPlayerItem.PlayState.LOADING) {
                                    // SPINNING is set before unloading and queuing StopAction, so
                                    // the player's click listener ignores further taps while the
                                    // stop runs.
                                    musicPlayer.playState = MusicPlayerItem.PlayState.SPINNING;

                                    musicPlayer.unloadMusic();
                                    musicPlayer.addAction(new StopAction(musicPlayer));
                                }
                            }
                        });
                        options.add(playButton).expandX().fillX();
                        options.row();

                        // The reset option is offered only when the current kit is not catalog
                        // entry 165, the one it switches to.
                        if (musicPlayer.kit.itemId != 165) {
                            // Separator
                            options.add(new Image(game.skin, "blue"))
                                    .expand()
                                    .fill()
                                    .height(3f);
                            options.row();

                            // Reset to default music button
                            TextButton defaultMusic = new TextButton(
                                    game.texts.translate("item_music_player_default"), game.skin
                            );
                            defaultMusic.pad(15f);
                            defaultMusic.addListener(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    game.assets.playSound(Assets.clickSound);

                                    // Set new music
                                    musicPlayer.setItem((LockableItem) game.catalog.items[165]);
                                }
                            });
                            options.add(defaultMusic).expandX().fillX();
                            options.row();
                        }

                        popup.add(options);
                        // The tap is converted from the player's local coordinates to root's,
                        // because the popup is added to root and positioned in root's space.
                        Vector2 pos = musicPlayer.localToAscendantCoordinates(root, new Vector2(x, y));
                        popup.setPosition(pos.x, pos.y);

                        // Only one popup is held in selectedPopup. On the next touch-down, the
                        // earlier one gets remove() and is cleared before this popup takes its place.
                        // The listener then passes itself to stage.removeListener.
                        game.mainScreen.stage.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                if (selectedPopup != null) {
                                    selectedPopup.remove();
                                    selectedPopup = null;
                                }

                                // The popup is hidden and made untouchable instead of removed
                                // during this event, so it stays in the actor tree while the touch
                                // is handled. Its remove() waits for the next dismissal.
                                popup.visible = false;
                                popup.touchable = Touchable.disabled;
                                selectedPopup = popup;

                                // The listener removes itself, so each popup is dismissed by
                                // exactly one touch-down anywhere on the stage.
                                game.mainScreen.stage.removeListener(this);

                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        // Added to root rather than to the grid, so the popup floats above the
                        // cells and does not disturb row layout.
                        root.addActor(popup);
                    }
                });
            }

            addItemWidget(musicPlayer);

            // Two fixed cells now precede the items, and the row-break test in the batch loops
            // offsets by this.
            rowOffset = 2;
            // Music end
        } else if (filterBar.isLockFilterOn() && filterBar.filteredItems.size() == 0) {
            // 1 is Align.center; the next refresh's clear() and top().left() restore top-left
            // alignment.
            content.align = 1;
            content.add(new Label(game.texts.translate("inv_lock_info"), game.skin));
            return;
        } else {
            // With a filter on, the totals label appears only when more than seven items match.
            if (filterBar.filteredItems.size() > 7) {
                content.add(infoLabel).colspan(4).expandX().padTop(-50f);
                content.row();
            }

            if (filterBar.musicButton.isChecked) {
                // Music
                addItemWidget(musicPlayer);

                // Only the music player precedes the items here, so the first row holds it and
                // three items.
                rowOffset = 1;
            }
        }

        synchronized (items) {
            // Places at most 200 items now. The rest are left to the scroll pane's act once the
            // user nears the bottom.
            if (filterBar.filteredItems.size() >= 200) {
                while (loadedCount < 200) {

                    addItem(filterBar.filteredItems.get(loadedCount));

                    // Example with rowOffset 2: row() runs after loadedCount 1, 5 and 9, so the
                    // first line holds the two fixed widgets and two items. With rowOffset 0 it
                    // runs after 3, 7 and 11.
                    if ((rowOffset + loadedCount + 1) % 4 == 0) {
                        content.row();
                    }

                    loadedCount++;
                }
            } else {
                while (loadedCount < filterBar.filteredItems.size()) {
                    addItem(filterBar.filteredItems.get(loadedCount));

                    if ((rowOffset + loadedCount + 1) % 4 == 0) {
                        content.row();
                    }

                    loadedCount++;
                }
            }
        }

        // Runs after the cells exist. It recomputes the totals over all items, not just the
        // filtered ones, and may reset the music player.
        updateTotals();
    }

    /**
     * Used for the fixed widgets. The cell gets the same width, height and bottom padding as an
     * item cell from addItem, so both line up.
     */
    private void addItemWidget(CenteredImageWidget widget) {
        // Create item box
        Table itemBox = new Table();
        // Content is pinned to the top of the fixed-height cell, matching item cells.
        itemBox.top();
        itemBox.add(widget);

        // Add item box to content
        content.add(itemBox).width(317f).height(368f).padBottom(25f);
    }

    /**
     * Builds the cell for one item and appends it to content; the caller makes the row() calls
     * between cells.
     */
    final void addItem(InventoryItem item) {
        // Create item box
        Table itemBox = new Table();
        itemBox.top();

        // Add item image
        CenteredImageWidget itemView = item.createView(game.assets);
        itemBox.add(itemView);

        // Openable items get a cell-wide listener that opens a CaseOpenDialog typed by the item's
        // class. The checks go in order VariantItem, MixedCase, Crate, StickerPack. An ItemSource
        // of none of those types only plays the click sound.
        if (item instanceof ItemSource) {
            // item open listener
            itemBox.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    game.assets.playSound(Assets.clickSound);

                    if (item instanceof VariantItem) {
                        // The dialog is built with root and game, and no reference to it is kept
                        // here.
                        new CaseOpenDialog<VariantItem>(
                                (VariantItem) item,
                                root,
                                game
                        );
                    } else if (item instanceof MixedCase) {
                        new CaseOpenDialog<MixedCase>(
                                (MixedCase) item,
                                root,
                                game
                        );
                    } else if (item instanceof Crate) {
                        new CaseOpenDialog<Crate>(
                                (Crate) item,
                                root,
                                game
                        );
                    } else if (item instanceof StickerPack) {
                        new CaseOpenDialog<StickerPack>(
                                (StickerPack) item,
                                root,
                                game
                        );
                    }
                }
            });
        }

        // Check if item is WearItem
        if (item instanceof WearItem) {
            // Click to sell
            ClickListener sellListener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The sold item's value goes to sellCallback.onSold before anything
                    // is taken down.
                    sellCallback.onSold(((WearItem) item).getValue());

                    // Remove item
                    itemBox.remove();
                    infoLabel.remove();

                    // Remove all items
                    SnapshotArray<Actor> cells =
                            new SnapshotArray<Actor>(content.children);
                    // content.children is copied into a new SnapshotArray first, because
                    // content.clear() comes next and the remaining actors are re-added from that copy.
                    content.clear();

                    // cells counts every remaining cell, fixed widgets included, but not the
                    // label. Example: two fixed widgets and nine remaining items give 11 actors,
                    // so the label goes back on top.
                    if (cells.size > 8) {
                        content.add(infoLabel).expandX().colspan(4).padTop(-50f);
                        content.row();
                    }

                    // Recreate items
                    int rowNum = 0;

                    // rowNum counts only the re-added non-null actors, including any fixed widgets
                    // in the copy, so no rowOffset is needed; row() follows every fourth one.
                    for (Actor actor : cells) {
                        if (actor != null) {
                            // Every re-added actor gets the item cell size. Fixed widgets were
                            // wrapped in same-size boxes by addItemWidget, so they need no special
                            // case.
                            content.add(actor).width(317f).height(368f).padBottom(25f);

                            rowNum++;

                            if (rowNum % 4 == 0) {
                                content.row();
                            }
                        }
                    }

                    // Removes the first element equal to item from the live list, so totals and
                    // saves no longer include it.
                    items.remove(item);
                    // loadedCount still counts the sold cell, so the row breaks of the next
                    // batch count one cell fewer.
                    rowOffset--;

                    // Update total value
                    updateTotals();

                    // Saving after removal and totals persists the sale. Skipping it would let
                    // loadItems bring the item back.
                    saveInventory();

                    game.assets.playSound(Assets.clickSound);
                }
            };

            // Check if item is lockable
            if (item instanceof Lockable) {
                final Lockable lockable = (Lockable) item;

                Table priceLabel = new Table(game.skin);
                itemBox.row();
                itemBox.add(priceLabel);

                // Only add price + listener if not locked
                if (!lockable.isLocked()) {
                    priceLabel.setBackground("sell_around");
                    priceLabel.cellDefaults.fill();
                    priceLabel.cellDefaults.fillY();
                    priceLabel.cellDefaults.bottom();
                    // Cell.size(10f) sets each cell's min, preferred and max width and height to
                    // 10.
                    priceLabel.cellDefaults.size(10f);

                    // Add price label
                    priceLabel.add(new Label(
                            RankProgress.formatCash(((WearItem) item).getValue()),
                            game.skin
                    ));

                    // Enable touch
                    priceLabel.touchable = Touchable.enabled;

                    // Press feedback only. touchDown returns true so this listener also receives
                    // the matching touchUp that restores the normal background.
                    priceLabel.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            priceLabel.setBackground("sell_around_down");
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            priceLabel.setBackground("sell_around");
                        }
                    });

                    // Add sell listener
                    priceLabel.addListener(sellListener);
                }

                // Click on item listener
                itemView.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Popup
                        final Table popup = new Table();
                        popup.setSize(500f, 500f);
                        popup.bottom().left();

                        Table options = new Table(game.skin);
                        options.setBackground("bordered_container");

                        // Set music button
                        if (item instanceof LockableItem && musicPlayer.playState != MusicPlayerItem.PlayState.SPINNING &&
                                (musicPlayer.kit.itemId != item.itemId || musicPlayer.kit.itemId == item.itemId && (musicPlayer.playState == MusicPlayerItem.PlayState.IDLE || musicPlayer.playState == MusicPlayerItem.PlayState.STOPPED))) {
                            TextButton playNowButton = new TextButton(
                                    game.texts.translate("item_music_player_play"), game.skin
                            );
                            playNowButton.pad(15f);
                            playNowButton.addListener(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    game.assets.playSound(Assets.clickSound);

                                    // Set new music
                                    if (musicPlayer.kit.itemId == item.itemId) {
                                        musicPlayer.play();
                                    } else {
                                        musicPlayer.setItem((LockableItem) item);
                                    }
                                }
                            });
                            options.add(playNowButton).expandX().fillX();
                            options.row();

                            // Separator
                            options.add(new Image(game.skin, "blue"))
                                    .expand()
                                    .fill()
                                    .height(3f);
                            options.row();
                        }

                        // Weapons, stickers and music items get the extra actions. The rarity maps
                        // to a word that is used both as a sell-all key suffix and as the presence
                        // check for the sell-all button. Other rarities leave it null and get no
                        // sell-all.
                        if (item instanceof Weapon || item instanceof Sticker || item instanceof LockableItem) {
                            String rarityString = null;

                            if (item.rarity == InventoryItem.Rarity.BLUE
                                    || item.rarity == InventoryItem.Rarity.GREY
                                    || item.rarity == InventoryItem.Rarity.LIGHT_BLUE
                                    || item.rarity == InventoryItem.Rarity.PURPLE
                                    || item.rarity == InventoryItem.Rarity.PINK) {
                                // Sell all
                                rarityString = item.rarity == InventoryItem.Rarity.BLUE ? "blue" : rarityString;
                                rarityString = item.rarity == InventoryItem.Rarity.GREY ? "grey" : rarityString;
                                rarityString = item.rarity == InventoryItem.Rarity.LIGHT_BLUE ? "light_blue" : rarityString;
                                rarityString = item.rarity == InventoryItem.Rarity.PURPLE ? "purple" : rarityString;
                                rarityString = item.rarity == InventoryItem.Rarity.PINK ? "pink" : rarityString;
                            }

                            // Only weapons can take stickers. The button builds a full-stage
                            // overlay around the one shared StickerApplier.
                            if (item instanceof Weapon) {
                                // Sticker apply button
                                TextButton stickerButton = new TextButton(
                                        game.texts.translate("inv_apply_stickers"), game.skin
                                );
                                stickerButton.pad(15f);
                                stickerButton.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        game.assets.playSound(Assets.clickSound);

                                        // Sticker dialog
                                        StickerApplier applier = stickerApplier;
                                        // The applier is reset for this weapon. editedWeapon
                                        // starts as a copy carrying the weapon's current sticker
                                        // data, and appliedStickers is cleared so nothing carries
                                        // over from an earlier session.
                                        Weapon weapon = (Weapon) item;
                                        applier.weapon = weapon;
                                        applier.editedWeapon = applier.weapon.loadWeapon(
                                                applier.weapon.toData(), applier.game.catalog
                                        );
                                        applier.appliedStickers.clear();

                                        // Enabled touch with a background makes the overlay itself
                                        // the hit target, so taps do not reach the grid underneath
                                        // while it is open.
                                        Table overlay = new Table(applier.game.skin);
                                        overlay.touchable = Touchable.enabled;
                                        overlay.setBackground("transpGreyBg");
                                        overlay.fillParent = true;

                                        // Available stickers
                                        applier.stickerTable = new Table();
                                        ScrollPane pane = new ScrollPane(applier.stickerTable);
                                        pane.setScrollingDisabled(true, false);
                                        // Three columns: available stickers on the left (296
                                        // wide), the info, preview and buttons in the middle, and
                                        // the weapon's current stickers on the right (296 by 392).
                                        overlay.add(pane).width(296f);

                                        // Info + weapon preview + buttons
                                        Table center = new Table();
                                        Table infoRow = new Table();
                                        infoRow.add(new Label(
                                                applier.game.texts.translate("inv_apply_stickers_info"),
                                                applier.game.skin
                                        ));
                                        center.add(infoRow).height(392f);
                                        center.row();
                                        applier.itemPreview = new Table();
                                        applier.itemPreview.add(weapon.createWeaponView(applier.game.assets));
                                        center.add(applier.itemPreview).height(296f);
                                        center.row();

                                        Table buttons = new Table();
                                        TextButton applyButton = new TextButton(
                                                applier.game.texts.translate("apply"), applier.game.skin,
                                                "imageSmallShadow"
                                        );
                                        applyButton.addListener(new ConfirmApplyListener(applier, weapon, overlay));
                                        buttons.add(applyButton);
                                        TextButton cancelButton = new TextButton(
                                                applier.game.texts.translate("cancel"), applier.game.skin,
                                                "imageSmallShadow"
                                        );
                                        cancelButton.addListener(new DismissListener(applier, overlay));
                                        buttons.add(cancelButton).padLeft(80f);
                                        center.add(buttons).expand().fill();
                                        overlay.add(center).expand().fill();

                                        // Stickers already on the weapon
                                        applier.slotPanel = new Table();
                                        overlay.add(applier.slotPanel).width(296f).height(392f);

                                        // A weapon with no sticker array simply shows an empty
                                        // right column. Each present sticker gets a widget whose
                                        // listener receives the applier, the sticker and the
                                        // widget.
                                        if (weapon.stickers != null) {
                                            for (Sticker sticker : weapon.stickers) {
                                                CenteredImageWidget stickerWidget =
                                                        new CenteredImageWidget(sticker.texture, 0, 0, 0f);
                                                stickerWidget.addListener(new RemoveStickerListener(
                                                        applier, sticker, stickerWidget
                                                ));
                                                applier.slotPanel.add(stickerWidget);
                                                applier.slotPanel.row();
                                            }
                                        }

                                        // Runs last, after itemPreview, stickerTable and
                                        // slotPanel are all set for this weapon.
                                        applier.refresh();
                                        // Added to the main screen's stage rather than to root, so
                                        // it covers the whole stage.
                                        applier.game.mainScreen.stage.addActor(overlay);
                                    }
                                });
                                options.add(stickerButton).expandX().fillX();
                                options.row();

                                // Separator
                                options.add(new Image(game.skin, "blue"))
                                        .expand()
                                        .fill()
                                        .height(3f);
                                options.row();
                            }

                            if (rarityString != null) {
                                // Sell all
                                final String finalRarityString = rarityString;
                                TextButton sellAll = new TextButton(
                                        game.texts.translate("inv_sell_all"), game.skin
                                );
                                sellAll.touchable = Touchable.enabled;
                                sellAll.pad(15f);
                                sellAll.addListener(new ClickListener() {
                                    @Override
                                    public void clicked(InputEvent event, float x, float y) {
                                        game.assets.playSound(Assets.clickSound);

                                        String category = game.texts.translate("inv_sell_guns");
                                        // The category word follows item's type. Sticker, then
                                        // LockableItem, override the default guns text.
                                        category = item instanceof Sticker ? game.texts.translate("inv_sell_stickers") : category;
                                        category = item instanceof LockableItem ? game.texts.translate("settings_music") : category;
                                        // Builds the rarity word's key from the suffix chosen
                                        // above, for example "inv_sell_" + "purple".
                                        String rarityName = game.texts.translate("inv_sell_" + finalRarityString);

                                        // Nothing is sold until the player confirms; onNo only
                                        // plays the click sound.
                                        game.popupManager.showChoice(game.texts.translate("inv_sell_all_title"),
                                                game.texts.translateFormat("inv_sell_all_msg", rarityName, category), new PopupManager.ConfirmListener() {
                                                    @Override
                                                    public void onYes() {
                                                        game.assets.playSound(Assets.clickSound);

                                                        // Sell
                                                        int sellNum = 0;
                                                        float sellWorth = 0f;

                                                        // Iteration and removal happen under the list's
                                                        // monitor, matching the lock taken by the batch
                                                        // loaders and updateTotals.
                                                        synchronized (items) {
                                                            Iterator<InventoryItem> iterator = items.iterator();

                                                            while (iterator.hasNext()) {
                                                                InventoryItem candidate = iterator.next();

                                                                // Only items in the same category as item (Weapon,
                                                                // Sticker or LockableItem) are considered, and of
                                                                // those only unlocked ones with the same rarity.
                                                                if (item instanceof Weapon && !(candidate instanceof Weapon) ||
                                                                        item instanceof Sticker && !(candidate instanceof Sticker) ||
                                                                        item instanceof LockableItem && !(candidate instanceof LockableItem)) {
                                                                    continue;
                                                                }

                                                                // Candidates that pass the category test are assumed
                                                                // to implement Lockable, and WearItem below. Locked
                                                                // ones are kept.
                                                                Lockable candidateLock = (Lockable) candidate;

                                                                if (!candidateLock.isLocked()) {
                                                                    WearItem wearItem = (WearItem) candidate;

                                                                    if (wearItem.rarity == item.rarity) {
                                                                        sellNum++;
                                                                        sellWorth += wearItem.getValue();

                                                                        // Each sold item's value goes to sellCallback
                                                                        // separately, while sellWorth sums them for the
                                                                        // summary. For example, three items worth 1.5 each
                                                                        // give three calls with 1.5 and a sellWorth of 4.5.
                                                                        sellCallback.onSold(wearItem.getValue());

                                                                        // Removing through the iterator keeps the iteration
                                                                        // valid. Removing through items.remove here would
                                                                        // fail the next next() with a
                                                                        // ConcurrentModificationException.
                                                                        iterator.remove();
                                                                    }
                                                                }
                                                            }

                                                        }

                                                        // One save after all removals. show() then rebuilds
                                                        // the screen, and its refresh redraws the grid and
                                                        // totals without the sold items.
                                                        saveInventory();

                                                        show();

                                                        // postRunnable runs the summary popup on a later
                                                        // frame of the render thread, after the rebuild,
                                                        // with the count and the formatted summed value.
                                                        Gdx.app.postRunnable(new InfoPopupTask(game.popupManager,
                                                                game.texts.translateFormat("inv_sell_sold_info",
                                                                        sellNum, RankProgress.formatCash(sellWorth))));
                                                    }

                                                    @Override
                                                    public void onNo() {
                                                        game.assets.playSound(Assets.clickSound);
                                                    }
                                                });
                                    }
                                });
                                options.add(sellAll).expandX().fillX();
                                options.row();

                                // Separator
                                options.add(new Image(game.skin, "blue"))
                                        .expand()
                                        .fill()
                                        .height(3f);
                                options.row();
                            }
                        }

                        // Lock button
                        String lockTitle = "[#f1c900]" + (lockable.isLocked() ?
                                game.texts.translate("inv_unlock") :
                                game.texts.translate("inv_lock")) + "[]";
                        TextButton lockButton = new TextButton(lockTitle, game.skin);
                        lockButton.pad(15f);
                        lockButton.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                game.assets.playSound(Assets.clickSound);

                                // Toggle lock and save
                                lockable.setLocked(!lockable.isLocked());

                                if (lockable.isLocked()) {
                                    // Table.clear() removes the label and resets the cell
                                    // defaults. That is why the unlock branch sets the defaults
                                    // again before adding the label.
                                    priceLabel.clear();
                                    priceLabel.setBackground((Drawable) null);
                                } else {
                                    priceLabel.setBackground("sell_around");
                                    priceLabel.cellDefaults.fill();
                                    priceLabel.cellDefaults.fillY();
                                    priceLabel.cellDefaults.bottom();
                                    priceLabel.cellDefaults.size(10f);

                                    // Add price label
                                    priceLabel.add(new Label(
                                            RankProgress.formatCash(((WearItem) item).getValue()),
                                            game.skin
                                    ));

                                    // Enable touch
                                    priceLabel.touchable = Touchable.enabled;

                                    // Add sell listener
                                    priceLabel.addListener(sellListener);
                                }

                                // Saves at once so the new lock state is persisted. Sell-all and
                                // the price label both depend on it.
                                saveInventory();
                            }
                        });
                        options.add(lockButton).expandX().fillX();

                        popup.add(options);
                        // The popup is positioned in root's space at the tap point on the item
                        // image, as with the music popup.
                        Vector2 pos = itemView.localToAscendantCoordinates(root, new Vector2(x, y));
                        popup.setPosition(pos.x, pos.y);

                        // Same one-shot dismissal as the music popup, sharing selectedPopup, so an
                        // open popup of either kind is hidden by the next touch-down.
                        game.mainScreen.stage.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                if (selectedPopup != null) {
                                    selectedPopup.remove();
                                    selectedPopup = null;
                                }

                                popup.visible = false;
                                popup.touchable = Touchable.disabled;
                                selectedPopup = popup;

                                game.mainScreen.stage.removeListener(this);

                                return super.touchDown(event, x, y, pointer, button);
                            }
                        });

                        root.addActor(popup);
                    }
                });
            } else {
                // Not lockable item
                Table priceLabel = new Table(game.skin);
                priceLabel.setBackground("sell_around");
                priceLabel.cellDefaults.fill();
                priceLabel.cellDefaults.fillY();
                priceLabel.cellDefaults.bottom();
                priceLabel.cellDefaults.size(10f);

                // Add price label
                priceLabel.add(new Label(
                        RankProgress.formatCash(((WearItem) item).getValue()),
                        game.skin
                ));

                priceLabel.touchable = Touchable.enabled;

                // Add sell listener
                priceLabel.addListener(sellListener);

                itemBox.row();
                itemBox.add(priceLabel);
            }
        }

        // Add item box to content
        content.add(itemBox).width(317f).height(368f).padBottom(25f);
    }

    /**
     * Counts every item in the unfiltered list, sums WearItem values into totalValue, and notes
     * whether any item still carries the music player's kit id. Example: two WearItems worth 2.5
     * and 4 plus one non-wear item give 3 items and 6.5.
     */
    final void updateTotals() {
        // Update info
        int ownedItems = 0;
        totalValue = 0;
        boolean kitOwned = false;

        synchronized (items) {
            for (InventoryItem item : items) {
                ownedItems++;

                if (item instanceof WearItem) {
                    totalValue += ((WearItem) item).getValue();
                }

                // kitOwned only needs one match, so later items skip the id comparison once it is
                // true.
                if (!kitOwned && item.itemId == musicPlayer.kit.itemId) {
                    kitOwned = true;
                }
            }
        }

        infoLabel.setText(game.texts.translateFormat("items_info", ownedItems, RankProgress.formatCash(totalValue)));

        // When no item matches the current kit and the kit is not catalog entry 165, the player is
        // switched to 165 in a stopped state, so it never plays a kit the player no longer owns.
        if (musicPlayer.kit.itemId != 165 && !kitOwned) {
            musicPlayer.setItemStopped((LockableItem) game.catalog.items[165]);
        }
    }

    /**
     * Queues an InventorySync on the game state's executor with the live items list itself, then
     * calls gameState.saveInventory() directly on the calling thread.
     */
    public final void saveInventory() {
        // Sync
        game.gameState.executor.execute(new InventorySync(game.gameState, items));

        // Save data
        game.gameState.saveInventory();
    }

    /**
     * Rebuilds items from the stored inventory records. A null record list leaves items empty.
     * Each valid record becomes an inventory instance made by its catalog prototype's restore.
     */
    public final void loadItems() {
        items.clear();

        if (game.gameState.inventory.getItems() == null) {
            return;
        }

        boolean patched = false;

        for (InvItemData invItemData : game.gameState.inventory.getItems()) {
            try {
                // An id outside catalog.items throws ArrayIndexOutOfBoundsException, which is
                // caught below. An id with a null entry is skipped.
                InventoryItem item = game.catalog.items[invItemData.getId()];

                // Ids inside the array but with no catalog entry are dropped silently, like
                // out-of-range ids.
                if (item == null) {
                    continue;
                }

                // A RED item stored without a flat value gets one from SkinItem.randomPattern(),
                // and patched records that the stored data changed.
                if (item.rarity == InventoryItem.Rarity.RED && invItemData.getFlat() == null) {
                    // The flat value is written into the stored record before restore runs, so the
                    // restored item carries it.
                    invItemData.setFlat(SkinItem.randomPattern());

                    patched = true;
                }

                // The restored instance built from the record is what goes into items, not the
                // shared catalog prototype.
                items.add(item.restore(invItemData, game.catalog));
            } catch (ArrayIndexOutOfBoundsException e) {
                // Skip items with unknown ids
            }
        }

        // Saves only when a flat value was generated, so the patched records are stored once and
        // not regenerated on the next load.
        if (patched) {
            saveInventory();
        }
    }

    /**
     * Receives the item's value each time an item is sold, once per item in a sell-all.
     */
    public interface ScrollCallback {
        public void onSold(float value);
    }
}
