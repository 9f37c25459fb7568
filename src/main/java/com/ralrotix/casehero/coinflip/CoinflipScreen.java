/*
 * Runs a two-player coin-flip wager in which each side stakes inventory items and the winner
 * receives the combined pot. Two backend listeners fill thread-shared caches: games holds other
 * players' open games from coinflip/games, and myGames holds the player's own entries from
 * coinflip/players/<userId>. Callbacks redraw through Gdx.app.postRunnable, and only when mode and
 * selectedGameKey say the affected view is on screen. Creating a game writes it under both games/
 * and players/. Joining picks the result, writes it into both players' entries and deletes the
 * open game. showGameDetail then settles a resolved entry: it deletes the entry, refunds the
 * winner and plays the coin animation.
 */
package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.DatabaseManager.QueryCallback;
import com.ralrotix.casehero.backend.DatabaseManager.Snapshot;
import com.ralrotix.casehero.backend.DatabaseManager.SnapshotCallback;
import com.ralrotix.casehero.backend.entities.CoinflipGame;
import com.ralrotix.casehero.backend.entities.CoinflipMyGame;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.menu.QuestManager.QuestType;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.caseopening.FullSelectionDialog;
import com.ralrotix.casehero.caseopening.ItemSelectDialog;
import com.ralrotix.casehero.caseopening.ItemSelectDialog.SelectionListener;
import com.ralrotix.casehero.widgets2.ItemConverter;
import com.ralrotix.casehero.widgets2.StoredFloat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

public final class CoinflipScreen extends MessageScreen {

    /** Which view the screen currently shows. */
    static final class Mode {
        /**
         * These values are stored in mode. GAMES and MY_GAMES decide which listener callbacks may
         * rebuild gamesTable. GAME_DETAIL covers the create, join and result views, and no list
         * callback redraws while it is set.
         */
        public static final int GAMES = 1;
        public static final int MY_GAMES = 2;
        public static final int GAME_DETAIL = 3;
        private static final int[] modes = {
            GAMES,
            MY_GAMES,
            GAME_DETAIL
        };

        protected Mode() {
        }
    }

    /**
     * Open games created by other players, in arrival order. Listener callbacks fill this list on
     * the backend's thread and UI code reads it on the render thread, so iteration and mutation
     * are wrapped in synchronized on the list itself.
     */
    final List<CoinflipGame> games;
    /**
     * The player's own entries under coinflip/players/<userId>. Both kinds are kept here:
     * unresolved ones, where isWinnerStar() is null, and resolved ones, where the other player has
     * joined and the outcome is written.
     */
    final List<CoinflipMyGame> myGames;
    /**
     * Kept across rebuilds. buildContent derives mode from it, and the create flow sets it to true
     * so that leaving the create view lands on the player's own list.
     */
    boolean showingMyGames;
    Table gamesTable;
    int mode;
    /**
     * Key of the game shown in a detail view, or null. Listener callbacks compare incoming keys
     * against it to decide whether to redraw the detail view or to leave it. buildContent resets
     * it to null.
     */
    String selectedGameKey;
    /**
     * Holds one of two kinds of value. While a join request is in flight it is the joined game's
     * key as a String. When the players listener delivers that key, onValue replaces it with the
     * CoinflipMyGame. A non-null value also stops the open-games removal callback from reporting
     * the joined game as no longer available.
     */
    Object pendingMyGame;
    /**
     * Root of the most recent item-selection dialog. It is removed when the viewed game disappears
     * and when the connection drops.
     */
    Table pendingPopup;
    /**
     * Set once, on the first buildContent. The backend listeners stay registered for the life of
     * the screen, and later rebuilds only redraw from the cached lists.
     */
    private boolean listening;
    private StoredFloat valueSum;
    /**
     * The coin the creator picked; true means the star coin. It is written to both the games/ and
     * players/ records of a new game.
     */
    boolean coinStarSelected;

    /**
     * Both caches start empty, and nothing is requested from the backend until buildContent runs.
     */
    public CoinflipScreen(CaseHeroGame game, Table parent) {
        super(game, parent, "coinflip", game.texts.translate("gaming_coinflip"));
        games = new ArrayList<CoinflipGame>();
        myGames = new ArrayList<CoinflipMyGame>();
        valueSum = new StoredFloat(0f);
    }

    /**
     * Rebuilds the whole root. The layout is a scrollable gamesTable, a separator, then a bottom
     * bar with the create, switch and back buttons. The first call also subscribes to both backend
     * paths, and later calls refill gamesTable from the caches.
     */
    @Override
    public final void buildContent() {
        this.root.setBackground("main_container");
        this.root.top();
        gamesTable = new Table();
        gamesTable.top();
        ScrollPane scrollPane = new ScrollPane(gamesTable);

        // Horizontal scrolling is off and vertical scrolling is on, so rows stretch to the pane
        // width and a long list scrolls down.
        scrollPane.setScrollingDisabled(true, false);
        root.add(scrollPane).expand().fill();

        // Returning to a list view clears any detail selection, so late callbacks for the
        // previously viewed game no longer redraw a detail view.
        valueSum.setValue(0.0f);
        this.selectedGameKey = null;
        // mode follows showingMyGames, so the screen reopens on whichever list was last selected.
        if (this.showingMyGames) {
            this.mode = Mode.MY_GAMES;
        } else {
            this.mode = Mode.GAMES;
        }
        if (!this.listening) {
            this.listening = true;
            // Subscribes to coinflip/games. Each child record arrives through onValue together
            // with its key, and deletions arrive through onRemoved with only the key.
            this.game.backend.api.listen(
                "coinflip/games",
                CoinflipGame.class,
                new QueryCallback() {
                    @Override
                    public final void onValue(
                        final Object value,
                        final String key
                    ) {
                        // The player's own open games are skipped, so the public list, and the
                        // 20-game limit counted from it, covers only other players' games.
                        final CoinflipGame game = (CoinflipGame) value;
                        if (game.getUid().equals(CoinflipScreen.this.game
                            .backend.userPaths.userId)) {
                            return;
                        }
                        // The key is stored on the object because onRemoved reports only a key,
                        // and the join path builds its backend paths from it.
                        game.setKey(key);
                        synchronized (CoinflipScreen.this.games) {
                            CoinflipScreen.this.games.add(game);
                        }
                        // A row is appended only while the open-games list is on screen. In any
                        // other state the cache alone is updated, and switching back rebuilds the
                        // table from it.
                        if (CoinflipScreen.this.isCurrent()
                            && CoinflipScreen.this.mode == Mode.GAMES) {
                            // Scene2d actors are not thread-safe, so the row is built on the
                            // render thread through postRunnable.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    CoinflipScreen.this.addGameRow(game);
                                }
                            });
                        }
                    }

                    // Changes to an open game are not applied; the cached entry keeps the values
                    // first received.
                    @Override
                    public final void onChanged(
                        final Object value,
                        final String key
                    ) {
                    }

                    @Override
                    public final void onRemoved(final String key) {
                        // Finds the removed key in the cache. Only the first match is handled,
                        // since the method returns right after it.
                        synchronized (CoinflipScreen.this.games) {
                            final Iterator<CoinflipGame> iterator =
                                CoinflipScreen.this.games.iterator();
                            while (iterator.hasNext()) {
                                if (!iterator.next().getKey().equals(key)) {
                                    continue;
                                }
                                iterator.remove();
                                // Removal matters in two views. In the open-games list the table
                                // is redrawn. In the detail view of that game, the user is told it
                                // is gone, unless the user's own join caused the removal, which
                                // pendingMyGame being non-null marks.
                                if (CoinflipScreen.this.isCurrent()) {
                                    if (CoinflipScreen.this.mode
                                        == Mode.GAMES) {
                                        Gdx.app.postRunnable(new Runnable() {
                                            @Override
                                            public final void run() {
                                                // Rows are not indexed by key, so the whole table is
                                                // cleared and rebuilt from the updated cache.
                                                CoinflipScreen.this.gamesTable
                                                    .clearChildren();
                                                synchronized (CoinflipScreen.this
                                                    .games) {
                                                    for (final CoinflipGame game : CoinflipScreen.this
                                                        .games) {
                                                        CoinflipScreen.this
                                                            .addGameRow(game);
                                                    }
                                                }
                                            }
                                        });
                                    } else if (CoinflipScreen.this.selectedGameKey != null
                                        && CoinflipScreen.this.selectedGameKey
                                            .equals(key)
                                        && CoinflipScreen.this.pendingMyGame
                                            == null) {
                                        // Joins and declines both delete games/<key>, so this
                                        // popup appears when someone else's join, or the creator's
                                        // decline, removes the game being viewed.
                                        CoinflipScreen.this.game.popupManager
                                            .showInfo(
                                                CoinflipScreen.this.game.texts
                                                    .translate(
                                                        "gaming_coinflip_not_available_info"
                                                    )
                                            );
                                        Gdx.app.postRunnable(new Runnable() {
                                            @Override
                                            public final void run() {
                                                // show() leaves the detail view. The selection
                                                // dialog, if one is open for this game, is closed as
                                                // well so no items can be staked on a game that no
                                                // longer exists.
                                                CoinflipScreen.this.show();
                                                if (CoinflipScreen.this.pendingPopup
                                                    != null) {
                                                    CoinflipScreen.this.pendingPopup
                                                        .remove();
                                                }
                                            }
                                        });
                                    }
                                }
                                // Ends the scan after the first matching key.
                                return;
                            }
                        }
                    }
                },
                "coinflipGames"
            );
            // Subscribes to the player's own entries. An entry appears when the player creates a
            // game and when the player joins one, and it changes when the outcome is written into
            // it.
            this.game.backend.api.listen(
                "coinflip/players/" + this.game.backend.userPaths.userId,
                CoinflipMyGame.class,
                new QueryCallback() {
                    @Override
                    public final void onValue(
                        final Object value,
                        final String key
                    ) {
                        final CoinflipMyGame game = (CoinflipMyGame) value;
                        game.setKey(key);
                        // This entry is the one the player just joined. It replaces the pending
                        // key string, so the join's success callback can show it, and it is not
                        // added to myGames.
                        if (CoinflipScreen.this.pendingMyGame != null
                            && key.equals(
                                            CoinflipScreen.this.pendingMyGame
                                        )) {
                            CoinflipScreen.this.pendingMyGame = game;
                        } else {
                            // Every other entry goes into the cache, whether or not it is redrawn
                            // right away.
                            synchronized (CoinflipScreen.this.myGames) {
                                CoinflipScreen.this.myGames.add(game);
                            }
                            if (CoinflipScreen.this.isCurrent()) {
                                // If this key is the game already open in a detail view, that view
                                // is rebuilt from the new data; otherwise a row is added when the
                                // player's own list is showing.
                                if (CoinflipScreen.this.selectedGameKey != null
                                    && CoinflipScreen.this.selectedGameKey
                                        .equals(key)) {
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public final void run() {
                                            CoinflipScreen.this.showGameDetail(
                                                game
                                            );
                                        }
                                    });
                                } else if (CoinflipScreen.this.mode
                                    == Mode.MY_GAMES) {
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public final void run() {
                                            CoinflipScreen.this
                                                .addMyGameRow(game);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public final void onChanged(
                        final Object value,
                        final String key
                    ) {
                        // Replaces the cached entry that has the same key with the new value in
                        // place, through ListIterator.set, so the list keeps its order.
                        CoinflipMyGame game = null;
                        synchronized (CoinflipScreen.this.myGames) {
                            final ListIterator<CoinflipMyGame> iterator =
                                CoinflipScreen.this.myGames.listIterator();
                            while (iterator.hasNext()) {
                                game = iterator.next();
                                if (game.getKey().equals(key)) {
                                    game = (CoinflipMyGame) value;
                                    game.setKey(key);
                                    iterator.set(game);
                                    break;
                                }
                            }
                        }
                        // The redraw rule matches onValue: an open detail view of this key is
                        // redrawn, which is how a waiting creator sees the result once someone
                        // joins; otherwise the own-games list is rebuilt if it is showing.
                        if (CoinflipScreen.this.isCurrent()) {
                            if (CoinflipScreen.this.selectedGameKey != null
                                && CoinflipScreen.this.selectedGameKey
                                    .equals(key)) {
                                // A final copy is needed because the anonymous Runnable cannot
                                // capture the reassigned game variable.
                                final CoinflipMyGame updated = game;
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public final void run() {
                                        CoinflipScreen.this.showGameDetail(
                                            updated
                                        );
                                    }
                                });
                            } else if (CoinflipScreen.this.mode
                                == Mode.MY_GAMES) {
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public final void run() {
                                        CoinflipScreen.this.gamesTable.clearChildren();
                                        synchronized (CoinflipScreen.this.myGames) {
                                            for (final CoinflipMyGame coinflipMyGame : CoinflipScreen.this
                                                .myGames) {
                                                CoinflipScreen.this.addMyGameRow(
                                                    coinflipMyGame
                                                );
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void onRemoved(final String key) {
                        // Removes the first entry with this key. Resolving a game in
                        // showGameDetail deletes its entry, which leads here.
                        synchronized (CoinflipScreen.this.myGames) {
                            final Iterator<CoinflipMyGame> iterator =
                                CoinflipScreen.this.myGames.iterator();
                            while (iterator.hasNext()) {
                                final CoinflipMyGame game = iterator.next();
                                if (game.getKey().equals(key)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        // Only the own-games list redraws. When the removal comes from
                        // showGameDetail settling a result, mode is GAME_DETAIL, so the result
                        // animation is not overwritten.
                        if (CoinflipScreen.this.isCurrent()
                            && CoinflipScreen.this.mode == Mode.MY_GAMES) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    CoinflipScreen.this.gamesTable.clearChildren();
                                    synchronized (CoinflipScreen.this.myGames) {
                                        for (final CoinflipMyGame game : CoinflipScreen.this
                                            .myGames) {
                                            CoinflipScreen.this.addMyGameRow(
                                                                                  game
                                                                              );
                                        }
                                    }
                                }
                            });
                        }
                    }
                },
                "coinflipMyGames"
            );
        } else if (this.showingMyGames) {
            // Listeners are already running, so the visible list is refilled straight from the
            // cache.
            synchronized (this.myGames) {
                for (final CoinflipMyGame myGame : this.myGames) {
                    this.addMyGameRow(myGame);
                }
            }
        } else {
            synchronized (this.games) {
                for (final CoinflipGame coinflipGame : this.games) {
                    this.addGameRow(coinflipGame);
                }
            }
        }
        // Adds a row for the separator image and the bottom bar below the scroll pane.
        this.root.row();

        this.root.add(
            new Image(this.game.skin.getDrawable("separatorBlue"))
        )
            .expandX().fillX().height(5.0f);
        this.root.row();
        final Table bottomTable = new Table();
        bottomTable.left();
        final TextButton createButton = new TextButton(
            this.game.texts.translate("gaming_coinflip_create_game"),
            this.game.skin
        );
        createButton.pad(30.0f);
        // Starts creating a game. The user first picks items to stake, then a coin, and only then
        // are the backend records written.
        createButton.addListener(new ClickListener() {
            @Override
            public final void clicked(
                final InputEvent event, final float x, final float y
            ) {
                CoinflipScreen.this.game.assets
                    .playSound(Assets.clickSound);
                // The cloud-save warning is informational; the create flow continues after it.
                if (CoinflipScreen.this.game.gameState.gameData
                    .isCloudSaving()) {
                    CoinflipScreen.this.game.popupManager.showMessage(
                        CoinflipScreen.this.game.texts.translate(
                            "menu_cloud_save"
                        ),
                        CoinflipScreen.this.game.texts.translate(
                            "cloud_save_warning_msg"
                        )
                    );
                }
                // A player may hold only one unresolved game. Any own entry whose isWinnerStar()
                // is still null blocks creation.
                synchronized (CoinflipScreen.this.myGames) {
                    for (final CoinflipMyGame myGame : CoinflipScreen.this.myGames) {
                        if (myGame.isWinnerStar() == null) {
                            CoinflipScreen.this.game.popupManager.showWarning(
                                CoinflipScreen.this.game.texts.translate(
                                    "gaming_coinflip_warning_limit_personal"
                                )
                            );
                            return;
                        }
                    }
                }
                // The global cap counts only other players' open games, because onValue drops the
                // player's own. With 20 cached games creation is refused, and with 19 it goes
                // ahead.
                if (CoinflipScreen.this.games.size() >= 20) {
                    CoinflipScreen.this.game.popupManager.showWarning(
                        CoinflipScreen.this.game.texts.translate(
                            "gaming_coinflip_warning_limit"
                        )
                    );
                    return;
                }
                // The dialog gets 0 and 0 for the two bounds that the join path fills with a value
                // range.
                final ItemSelectDialog dialog =
                    new FullSelectionDialog(
                        CoinflipScreen.this.game, 0, 0,
                        new SelectionListener() {
                            @Override
                            public final void onSelected(
                                final List<WearItem> list, final float valuation
                            ) {
                                CoinflipScreen.this.game.assets.playSound(
                                    Assets.clickSound
                                );
                                // When cloud saving is on, the saved copy of the items is removed.
                                // The callback turns cloud saving off and saves only when it
                                // receives a null snapshot; a non-null one leaves the state as it
                                // was.
                                if (CoinflipScreen.this.game.gameState.gameData
                                    .isCloudSaving()) {
                                    CoinflipScreen.this.game.backend.api
                                        .removeSavedItems(
                                            new SnapshotCallback() {
                                                @Override
                                                public final void onSnapshot(
                                                    final Snapshot data
                                                ) {
                                                    if (data != null) {
                                                        return;
                                                    }
                                                    CoinflipScreen.this.game.gameState
                                                        .setCloudSaving(false);
                                                    CoinflipScreen.this.game.gameState
                                                        .saveGame();
                                                }
                                            }
                                        );
                                }
                                // The root is replaced with the coin-choice view. mode becomes
                                // GAME_DETAIL, so list callbacks stop redrawing into it.
                                CoinflipScreen.this.mode = Mode.GAME_DETAIL;
                                CoinflipScreen.this.root.clear();
                                final Label label =
                                    new Label(
                                        CoinflipScreen.this.game.texts.translate(
                                            "gaming_coinflip_choose_coin"
                                        ),
                                        CoinflipScreen.this.game.skin
                                    );
                                label.setWrap();
                                CoinflipScreen.this.root.add(label)
                                    .padTop(70.0f);
                                final TextButton button =
                                    new TextButton(
                                        CoinflipScreen.this.game.texts.translate(
                                            "create"
                                        ),
                                        CoinflipScreen.this.game.skin,
                                        "imageSmallShadow"
                                    );
                                button.pad(30.0f);
                                // The create button stays inert until one of the coins is clicked.
                                // Each coin's listener enables it.
                                button.isDisabled = true;
                                button.touchable = Touchable.disabled;
                                button.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(
                                        final InputEvent event,
                                        final float x,
                                        final float y
                                    ) {
                                        // The list view is restored before the limits are checked
                                        // again. Games may have been created or joined while the
                                        // items were being chosen, so the checks from the first
                                        // click can be out of date.
                                        CoinflipScreen.this.showingMyGames = true;
                                        CoinflipScreen.this.show();
                                        synchronized (CoinflipScreen.this.myGames) {
                                            for (final CoinflipMyGame myGame : CoinflipScreen.this.myGames) {
                                                if (myGame.isWinnerStar() == null) {
                                                    CoinflipScreen.this.game.popupManager
                                                        .showWarning(
                                                            CoinflipScreen.this.game.texts
                                                                .translate(
                                                                    "gaming_coinflip_warning_limit_personal"
                                                                )
                                                        );
                                                    return;
                                                }
                                            }
                                        }
                                        if (CoinflipScreen.this.games.size()
                                            >= 20) {
                                            CoinflipScreen.this.game.popupManager
                                                .showWarning(
                                                    CoinflipScreen.this.game.texts
                                                        .translate(
                                                            "gaming_coinflip_warning_limit"
                                                        )
                                                );
                                            return;
                                        }
                                        // Items leave the local inventory before the backend
                                        // write. If the write fails, the callback adds them back.
                                        CoinflipScreen.this.game.mainScreen.inventory.items
                                            .removeAll(list);
                                        CoinflipScreen.this.game.mainScreen.inventory.refresh();
                                        final Map<String, Object> values = new HashMap<String, Object>();
                                        // The key is generated on the client and shared by the
                                        // games/ record and the players/ record, so both sides
                                        // refer to the same game.
                                        final String key = CoinflipScreen.this.game.backend.api
                                            .newKey();
                                        // The same serialized item map is stored in both records.
                                        // The creator's entry keeps the stake, and the public
                                        // entry lets other players see and value it.
                                        final Map<String, Map<String, Object>> items =
                                            DatabaseManager.itemsToMaps(
                                                ItemConverter.toInvItems(list)
                                            );
                                        // Paths are relative to coinflip, the first argument of
                                        // updateValues. For key K and user U, the paths are
                                        // players/U/K/coinStar, players/U/K/items, and games/K
                                        // with name, uid, coinStar and items.
                                        values.put(
                                            "players/" + CoinflipScreen.this.game.backend.userPaths.userId
                                                + "/" + key + "/coinStar",
                                            CoinflipScreen.this.coinStarSelected
                                        );
                                        values.put(
                                            "players/" + CoinflipScreen.this.game.backend.userPaths.userId
                                                + "/" + key + "/items",
                                            items
                                        );
                                        values.put(
                                            "games/" + key + "/name",
                                            CoinflipScreen.this.game.backend.userPaths.userData
                                                .getName()
                                        );
                                        values.put(
                                            "games/" + key + "/uid",
                                            CoinflipScreen.this.game.backend.userPaths.userId
                                        );
                                        values.put(
                                            "games/" + key + "/coinStar",
                                            CoinflipScreen.this.coinStarSelected
                                        );
                                        values.put("games/" + key + "/items", items);
                                        // All six paths are sent in one updateValues call. A null
                                        // snapshot means success. A non-null snapshot shows the
                                        // error and returns the removed items to the inventory.
                                        CoinflipScreen.this.game.backend.api.updateValues(
                                            "coinflip",
                                            values,
                                            new SnapshotCallback() {
                                                @Override
                                                public final void onSnapshot(final Snapshot data) {
                                                    if (data == null) {
                                                        return;
                                                    }
                                                    CoinflipScreen.this.game.popupManager
                                                        .showError("Failed to create Game!");
                                                    CoinflipScreen.this.game.mainScreen.inventory.items
                                                        .addAll(list);
                                                    CoinflipScreen.this.game.mainScreen.inventory.refresh();
                                                }
                                            }
                                        );
                                    }
                                });
                                // Rotating marker that shows the chosen coin. It stays hidden
                                // until the user clicks a coin.
                                final Image coinSelect =
                                    new Image(
                                        CoinflipScreen.this.game.skin.getDrawable("coin_selected")
                                    );
                                coinSelect.addAction(Actions.forever(Actions.rotateBy()));
                                coinSelect.g();
                                coinSelect.visible = false;
                                CoinflipScreen.this.root.addActor(coinSelect);
                                final Image icon_coin_star =
                                    new Image(CoinflipScreen.this.game.skin.getDrawable("coin_star"));
                                // Places the star coin 300 to the left of the root's center. For
                                // example, a root 968 wide and an icon 200 wide give an x of 484 −
                                // 100 − 300 = 84.
                                icon_coin_star.setPosition(
                                    CoinflipScreen.this.root.width / 2.0f - icon_coin_star.width / 2.0f - 300.0f,
                                    CoinflipScreen.this.root.height / 2.0f - icon_coin_star.width / 2.0f
                                );
                                icon_coin_star.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(
                                        final InputEvent event,
                                        final float x,
                                        final float y
                                    ) {
                                        // Records the star choice and centers the marker on the
                                        // star icon: the icon's x plus half its width, minus half
                                        // the marker's width.
                                        CoinflipScreen.this.coinStarSelected = true;
                                        coinSelect.setPosition(
                                            icon_coin_star.x + icon_coin_star.width / 2.0f
                                                - coinSelect.width / 2.0f,
                                            icon_coin_star.y + icon_coin_star.height / 2.0f
                                                - coinSelect.height / 2.0f
                                        );
                                        coinSelect.visible = true;
                                        button.isDisabled = false;
                                        button.touchable = Touchable.enabled;
                                    }
                                });
                                CoinflipScreen.this.root.addActor(icon_coin_star);
                                final Image icon_coin_planet =
                                    new Image(
                                        CoinflipScreen.this.game.skin.getDrawable("coin_planet")
                                    );
                                icon_coin_planet.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(
                                        final InputEvent event,
                                        final float x,
                                        final float y
                                    ) {
                                        // The planet pick mirrors the star pick: coinStarSelected
                                        // becomes false, the marker centers on the planet, and the
                                        // create button is enabled.
                                        CoinflipScreen.this.coinStarSelected = false;
                                        coinSelect.setPosition(
                                            icon_coin_planet.x
                                                + icon_coin_planet.width / 2.0f
                                                - coinSelect.width / 2.0f,
                                            icon_coin_planet.y
                                                + icon_coin_planet.height / 2.0f
                                                - coinSelect.height / 2.0f
                                        );
                                        coinSelect.visible = true;
                                        button.isDisabled = false;
                                        button.touchable = Touchable.enabled;
                                    }
                                });
                                // Mirrors the star placement, 300 to the right of the center.
                                icon_coin_planet.setPosition(CoinflipScreen.this.root.width / 2.0f - icon_coin_planet.width / 2.0f + 300.0f, CoinflipScreen.this.root.height / 2.0f - icon_coin_planet.width / 2.0f);
                                CoinflipScreen.this.root.addActor(icon_coin_planet);
                                CoinflipScreen.this.root.row();
                                final Table s_buttons =
                                    new Table();
                                s_buttons.add(button);
                                final TextButton b_cancel =
                                    new TextButton(
                                        CoinflipScreen.this.game.texts.translate(
                                            "cancel"
                                        ),
                                        CoinflipScreen.this.game.skin,
                                        "imageSmallShadow"
                                    );
                                // Cancelling leaves through show(). Nothing has been written and
                                // no inventory items have been removed at this point.
                                b_cancel.addListener(new ClickListener() {
                                    @Override
                                    public final void clicked(final InputEvent event, final float x, final float y) {
                                        CoinflipScreen.this
                                            .show();
                                    }
                                });
                                b_cancel.pad(30.0f);
                                s_buttons.add(b_cancel).padLeft(130.0f);
                                CoinflipScreen.this.root.add(s_buttons)
                                    .expand().bottom().padBottom(30.0f);
                            }
                        }
                    );
                // The dialog root is kept so a disconnect or a vanished game can close it.
                CoinflipScreen.this.pendingPopup = dialog.root;
            }
        });
        bottomTable.add(createButton);
        String switchText = null;
        // The switch button is labelled with the view it switches to, not the one on screen.
        if (this.showingMyGames) {
            switchText = this.game.texts.translate(
                "gaming_coinflip_games"
            );
        } else {
            switchText = this.game.texts.translate(
                "gaming_coinflip_my_games"
            );
        }
        final TextButton switchButton =
            new TextButton(
                switchText, this.game.skin, "imageSmallShadow"
            );
        switchButton.pad(30.0f);
        switchButton.addListener(new ClickListener() {
            @Override
            public final void clicked(
                final InputEvent event, final float x, final float y
            ) {
                CoinflipScreen.this.game.assets
                    .playSound(Assets.clickSound);
                // Flips between the two lists, sets mode to match, and refills gamesTable from the
                // corresponding cache under its lock.
                CoinflipScreen.this.showingMyGames = !CoinflipScreen.this.showingMyGames;
                if (CoinflipScreen.this.showingMyGames) {
                    CoinflipScreen.this.mode = Mode.MY_GAMES;
                } else {
                    CoinflipScreen.this.mode = Mode.GAMES;
                }
                CoinflipScreen.this.gamesTable.clearChildren();
                if (CoinflipScreen.this.showingMyGames) {
                    switchButton.setText(
                        CoinflipScreen.this.game.texts
                            .translate(
                                "gaming_coinflip_games"
                            )
                    );
                    synchronized (CoinflipScreen.this.myGames) {
                        for (final CoinflipMyGame game : CoinflipScreen.this.myGames) {
                            CoinflipScreen.this.addMyGameRow(game);
                        }
                    }
                } else {
                    switchButton.setText(
                        CoinflipScreen.this.game.texts
                            .translate(
                                "gaming_coinflip_my_games"
                            )
                    );
                    synchronized (CoinflipScreen.this.games) {
                        for (final CoinflipGame game2 : CoinflipScreen.this.games) {
                            CoinflipScreen.this.addGameRow(game2);
                        }
                    }
                }
            }
        });
        bottomTable.add(switchButton).padLeft(213.0f);
        final TextButton backButton =
            new TextButton(this.game.texts.translate("back"), this.game.skin);
        backButton.addListener(new ClickListener() {
            @Override
            public final void clicked(
                final InputEvent event, final float x, final float y
            ) {
                // Clearing current on the gaming menu before show() returns to the gaming menu
                // rather than back to this screen.
                CoinflipScreen.this.game.mainScreen.gaming.current = null;
                CoinflipScreen.this.game.mainScreen.gaming.show();
                CoinflipScreen.this.game.backend.adManager.update();
                CoinflipScreen.this.game.assets
                    .playSound(Assets.clickSound);
            }
        });
        bottomTable.add(backButton).expand().right().padRight(30.0f);
        this.root.add(bottomTable).expandX().fillX();
    }

    /**
     * Appends one row for an own entry. The row has a status mark, the item count, the total value
     * and an open button that leads to showGameDetail.
     */
    final void addMyGameRow(final CoinflipMyGame game) {
        final Table gameRow = new Table(this.game.skin);
        gameRow.setBackground("separatorBlue");
        final Table gameRowInner = new Table();
        gameRowInner.pad(15.0f);
        gameRowInner.left();
        // The cross mark means no one has joined yet (isWinnerStar() is null). The check mark
        // means the outcome is written and waiting to be settled.
        String markName = "cross_mark";
        if (game.isWinnerStar() != null) {
            markName = "check_mark";
        }
        final Image image =
            new Image(this.game.skin.getDrawable(markName));
        gameRowInner.add(image).padLeft(30.0f);
        float totalValue = 0.0f;
        for (final InvItemData data : game.getItems()) {
            // catalog.items is indexed by the stored item id, and restore rebuilds the full item
            // from its saved data, so its value can be summed.
            final WearItem item = (WearItem) this.game.catalog.items[data.getId()].restore(data, this.game.catalog);
            totalValue += item.getValue();
        }
        // The second format argument is an empty string here; the detail views pass the formatted
        // value in that position instead.
        gameRowInner.add(
            new Label(
                this.game.texts.translateFormat(
                    "items_info",
                    game.getItems().size(),
                    ""
                ),
                this.game.skin,
                "smallShadow"
            )
        )
            .expandX().right();
        gameRowInner.add(
            new Label(RankProgress.formatCash(totalValue), this.game.skin)
        )
            .right().padRight(20.0f);
        final TextButton button =
            new TextButton(
                this.game.texts.translate("open"),
                this.game.skin, "imageSmallShadow"
            );
        button.addListener(new ClickListener() {
            @Override
            public final void clicked(
                final InputEvent event, final float x, final float y
            ) {
                // Opening a resolved entry in showGameDetail settles it right away: the entry is
                // deleted and, for a win, the pot is added to the inventory.
                CoinflipScreen.this.showGameDetail(game);
            }
        });
        button.pad(30.0f);
        gameRowInner.add(button);
        gameRow.add(gameRowInner).expand().fill();
        gameRow.row();
        gameRow.add(
            new Image(this.game.skin.getDrawable("orange"))
        ).expandX().fillX()
            .height(4.0f);
        this.gamesTable.add(gameRow).expandX().fillX().padBottom(40.0f);
        this.gamesTable.row();
    }

    /**
     * Appends one row for another player's open game. Its join button builds the join view inline
     * and starts the staking flow.
     */
    final void addGameRow(final CoinflipGame game) {
        final Table gameRow = new Table(this.game.skin);
        gameRow.setBackground("separatorBlue");
        final Table gameRowInner = new Table();
        gameRowInner.pad(15.0f);
        gameRowInner.left();
        Label label = new Label(game.getName(), this.game.skin);
        label.setAlignment();
        gameRowInner.add(label)
            .width(469.0f);
        // A mutable holder keeps the total, which the join view and the play button's value range
        // read later from inside the listeners.
        final StoredFloat totalValue = new StoredFloat(0.0f);
        for (final InvItemData data : game.getItems()) {
            final WearItem item = (WearItem) this.game.catalog.items[data.getId()].restore(data, this.game.catalog);
            totalValue.addValue(item.getValue());
        }
        label = new Label(
            this.game.texts.translateFormat(
                "items_info",
                game.getItems().size(),
                ""
            ),
            this.game.skin,
            "smallShadow"
        );
        gameRowInner.add(label).expandX().right();
        final String valueText = RankProgress.formatCash(totalValue.getValue()) + " ";
        label = new Label(valueText, this.game.skin);
        gameRowInner.add(label).right().padRight(20.0f);
        final TextButton button =
            new TextButton(
                this.game.texts.translate("gaming_join"),
                this.game.skin, "imageSmallShadow"
            );
        button.addListener(new ClickListener() {
            @Override
            public final void clicked(
                final InputEvent event, final float x, final float y
            ) {
                // The cloud-save warning is informational; the join view opens anyway.
                if (CoinflipScreen.this.game.gameState.gameData
                    .isCloudSaving()) {
                    CoinflipScreen.this.game.popupManager.showMessage(
                        CoinflipScreen.this.game.texts.translate(
                            "menu_cloud_save"
                        ),
                        CoinflipScreen.this.game.texts.translate(
                            "cloud_save_warning_msg"
                        )
                    );
                }
                CoinflipScreen.this.root.clear();
                CoinflipScreen.this.root.top().left();
                // GAME_DETAIL together with selectedGameKey lets the open-games removal callback
                // notice if this game disappears while it is being viewed.
                CoinflipScreen.this.mode = Mode.GAME_DETAIL;
                CoinflipScreen.this.selectedGameKey = game.getKey();
                final Table cards = new Table(CoinflipScreen.this.game.skin);
                cards.top();
                cards.setBackground("separatorBlue");
                // Shows one card per staked item, in a fixed-width column to the left of the info
                // area.
                for (final InvItemData data : game.getItems()) {
                    cards.add(
                        CoinflipScreen.this.game.catalog.items[data.getId()]
                            .restore(data, CoinflipScreen.this.game.catalog)
                            .createView(CoinflipScreen.this.game.assets)
                    );
                    cards.row();
                }
                final ScrollPane scrollPane = new ScrollPane(cards);
                CoinflipScreen.this.root.add(scrollPane).expandY().fillY().width(296.0f);
                final Table infoRow = new Table();
                infoRow.top();
                infoRow.add(
                    new Label(
                        CoinflipScreen.this.game.texts.translateFormat(
                            "gaming_coinflip_player_game",
                            game.getName()
                        ),
                        CoinflipScreen.this.game.skin
                    )
                )
                    .padTop(30.0f);
                infoRow.row();
                infoRow.add(
                    new Label(
                        CoinflipScreen.this.game.texts.translateFormat(
                            "items_info",
                            game.getItems().size(),
                            RankProgress.formatCash(totalValue.getValue())
                        ),
                        CoinflipScreen.this.game.skin,
                        "smallShadow"
                    )
                )
                    .padTop(10.0f);
                CoinflipScreen.this.root.add(infoRow).expand().fill();
                final Image icon_coin_star =
                    new Image(
                        CoinflipScreen.this.game.skin.getDrawable("coin_star")
                    );
                // The coins sit at the same fixed offsets that showGameDetail uses, so the view
                // keeps its layout when it switches to the result.
                icon_coin_star.setPosition(
                    484.0f - icon_coin_star.width / 2.0f - 230.0f,
                    508.0f - icon_coin_star.height / 2.0f
                );
                infoRow.addActor(icon_coin_star);
                final Image icon_coin_planet =
                    new Image(CoinflipScreen.this.game.skin.getDrawable("coin_planet"));
                icon_coin_planet.setPosition(
                    484.0f - icon_coin_planet.width / 2.0f + 230.0f,
                    508.0f - icon_coin_planet.height / 2.0f
                );
                infoRow.addActor(icon_coin_planet);
                final Image coinSelect =
                    new Image(
                        CoinflipScreen.this.game.skin.getDrawable("coin_selected")
                    );
                coinSelect.addAction(Actions.forever(Actions.rotateBy()));
                coinSelect.g();
                // The joining player gets the coin the creator did not pick
                if (game.isCoinStar()) {
                    coinSelect.setPosition(
                        icon_coin_planet.x + icon_coin_planet.width / 2.0f
                            - coinSelect.width / 2.0f,
                        icon_coin_planet.y + icon_coin_planet.height / 2.0f
                            - coinSelect.height / 2.0f
                    );
                } else {
                    coinSelect.setPosition(
                        icon_coin_star.x + icon_coin_star.width / 2.0f
                            - coinSelect.width / 2.0f,
                        icon_coin_star.y + icon_coin_star.height / 2.0f
                            - coinSelect.height / 2.0f
                    );
                }
                infoRow.addActor(coinSelect);
                infoRow.row();
                final Table bottom = new Table();
                final TextButton playButton =
                    new TextButton(
                        CoinflipScreen.this.game.texts.translate(
                            "play"
                        ),
                        CoinflipScreen.this.game.skin,
                        "imageSmallShadow"
                    );
                playButton.pad(30.0f);
                playButton.addListener(new ClickListener() {
                    @Override
                    public final void clicked(
                        final InputEvent event,
                        final float x,
                        final float y
                    ) {
                        CoinflipScreen.this.game.assets
                            .playSound(Assets.clickSound);
                        // The joiner's stake must fall within a range from the creator's total up
                        // to 8% above it, and the margin is never less than 2. A total of 50 gives
                        // 50 to 54, and a total of 10 gives 0.8, raised to 2, so 10 to 12. Both
                        // ends are rounded to whole numbers.
                        final float value = totalValue.getValue();
                        float max = 0.08f * value;
                        if (max < 2.0f) {
                            max = 2.0f;
                        }
                        final ItemSelectDialog dialog =
                            new FullSelectionDialog(
                                CoinflipScreen.this.game,
                                MathUtils.round(value),
                                MathUtils.round(value + max),
                                new SelectionListener() {
                                    @Override
                                    public final void onSelected(
                                        final List<WearItem> list, final float valuation
                                    ) {
                                        // The cloud-save handling matches the create flow: a null
                                        // snapshot from removeSavedItems turns cloud saving off
                                        // and saves.
                                        if (CoinflipScreen.this.game.gameState.gameData
                                            .isCloudSaving()) {
                                            CoinflipScreen.this.game.backend.api
                                                .removeSavedItems(
                                                    new SnapshotCallback() {
                                                        @Override
                                                        public final void onSnapshot(
                                                            final Snapshot data
                                                        ) {
                                                            if (data != null) {
                                                                return;
                                                            }
                                                            CoinflipScreen.this.game.gameState
                                                                .setCloudSaving(false);
                                                            CoinflipScreen.this.game.gameState
                                                                .saveGame();
                                                        }
                                                    }
                                                );
                                        }
                                        // Removing the play/cancel row and the marker leaves the
                                        // view without controls, so the join cannot be started
                                        // twice from it.
                                        bottom.remove();
                                        coinSelect.remove();
                                        // The pot is the joiner's items plus the creator's items.
                                        // Both entries store the pot, so whichever side wins can
                                        // take it from its own entry.
                                        final List<InvItemData> items =
                                            ItemConverter.toInvItems(list);
                                        items.addAll(game.getItems());
                                        CoinflipScreen.this.selectedGameKey = game.getKey();
                                        // Marks this key as the user's own join, which changes how
                                        // both listeners treat it (see pendingMyGame).
                                        CoinflipScreen.this.pendingMyGame = game.getKey();
                                        CoinflipScreen.this.game.mainScreen.inventory.items
                                            .removeAll(list);
                                        CoinflipScreen.this.game.mainScreen.inventory.refresh();
                                        // The joining client draws the result. true means the star
                                        // side wins.
                                        final boolean isStar = (new Random())
                                            .nextBoolean();
                                        final Map<String, Map<String, Object>> itemMaps =
                                            DatabaseManager.itemsToMaps(items);
                                        final HashMap<String, Object> map = new HashMap<String, Object>();
                                        // Updates the creator's entry: name and uid are written as
                                        // null, and otherName, the pot and winnerStar are filled
                                        // in. The creator's players listener sees this as
                                        // onChanged, which redraws their view.
                                        map.put(
                                            "players/" + game.getUid() + "/"
                                                + game.getKey() + "/name",
                                            null
                                        );
                                        map.put(
                                            "players/" + game.getUid() + "/"
                                                + game.getKey() + "/uid",
                                            null
                                        );
                                        map.put(
                                            "players/" + game.getUid() + "/"
                                                + game.getKey() + "/otherName",
                                            CoinflipScreen.this.game.backend.userPaths.userData
                                                .getName()
                                        );
                                        map.put(
                                            "players/" + game.getUid() + "/"
                                                + game.getKey() + "/items",
                                            itemMaps
                                        );
                                        map.put(
                                            "players/" + game.getUid() + "/"
                                                + game.getKey() + "/winnerStar",
                                            isStar
                                        );
                                        // Creates the joiner's own entry with the same pot and
                                        // result. Its coinStar is the opposite of the creator's.
                                        // For example, a creator on star has coinStar true, so the
                                        // joiner gets false, and isStar true means the creator
                                        // wins.
                                        map.put(
                                            "players/"
                                                + CoinflipScreen.this.game.backend.userPaths.userId
                                                + "/" + game.getKey() + "/otherName",
                                            game.getName()
                                        );
                                        map.put(
                                            "players/"
                                                + CoinflipScreen.this.game.backend.userPaths.userId
                                                + "/" + game.getKey() + "/items",
                                            itemMaps
                                        );
                                        map.put(
                                            "players/"
                                                + CoinflipScreen.this.game.backend.userPaths.userId
                                                + "/" + game.getKey() + "/coinStar",
                                            !game.isCoinStar()
                                        );
                                        map.put(
                                            "players/"
                                                + CoinflipScreen.this.game.backend.userPaths.userId
                                                + "/" + game.getKey() + "/winnerStar",
                                            isStar
                                        );
                                        // Deleting games/<key> takes the game off every player's
                                        // open list.
                                        map.put(
                                            "games/" + game.getKey(),
                                            null
                                        );
                                        // One updateValues call writes both players' entries and
                                        // the deletion. A non-null snapshot is treated as failure.
                                        CoinflipScreen.this.game.backend.api.updateValues(
                                            "coinflip",
                                            map,
                                            new SnapshotCallback() {
                                                @Override
                                                public final void onSnapshot(
                                                    final Snapshot data
                                                ) {
                                                    // On failure the items return to the inventory and
                                                    // the pending marker is cleared. If this game is
                                                    // still the one on screen, the view goes back to the
                                                    // list.
                                                    if (data != null) {
                                                        CoinflipScreen.this.game.popupManager
                                                            .showError(
                                                                CoinflipScreen.this.game.texts
                                                                    .translate(
                                                                        "gaming_coinflip_not_available_info"
                                                                    )
                                                            );
                                                        CoinflipScreen.this.pendingMyGame = null;
                                                        CoinflipScreen.this.game.mainScreen.inventory.items
                                                            .addAll(list);
                                                        CoinflipScreen.this.game.mainScreen.inventory.refresh();
                                                        if (CoinflipScreen.this.isCurrent()
                                                            && CoinflipScreen.this.selectedGameKey != null
                                                            && CoinflipScreen.this.selectedGameKey
                                                                .equals(game.getKey())) {
                                                            Gdx.app.postRunnable(new Runnable() {
                                                                @Override
                                                                public final void run() {
                                                                    CoinflipScreen.this.show();
                                                                }
                                                            });
                                                        }
                                                    } else if (CoinflipScreen.this.isCurrent()
                                                        && CoinflipScreen.this.selectedGameKey != null
                                                        && CoinflipScreen.this.selectedGameKey
                                                            .equals(game.getKey())) {
                                                        Gdx.app.postRunnable(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                                CoinflipScreen.this.showGameDetail(
                                                                    (CoinflipMyGame) CoinflipScreen.this.pendingMyGame
                                                                );
                                                                CoinflipScreen.this.pendingMyGame = null;
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        );
                                    }
                                }
                            );
                        // The dialog root is kept so a disconnect or the game's removal can close
                        // the selection dialog.
                        CoinflipScreen.this.pendingPopup = dialog.root;
                    }
                });
                bottom.add(playButton)
                    .width(220.0f);
                final TextButton b_cancel = new TextButton(CoinflipScreen.this.game.texts.translate("cancel"), CoinflipScreen.this.game.skin, "imageSmallShadow");
                // Cancelling before playing changes nothing on the backend.
                b_cancel.addListener(new ClickListener() {
                    @Override
                    public final void clicked(final InputEvent event, final float x, final float y) {
                        CoinflipScreen.this.show();
                    }
                });
                bottom.add(b_cancel).padLeft(130.0f);
                infoRow.add(bottom).expand().bottom().padBottom(30.0f);
            }
        });
        gameRowInner.add(button);
        gameRow.add(gameRowInner).expand().fill();
        gameRow.row();
        gameRow.add(
            new Image(this.game.skin.getDrawable("orange"))
        ).expandX().fillX()
            .height(4.0f);
        this.gamesTable.add(gameRow).expandX().fillX().padBottom(40.0f);
        this.gamesTable.row();
    }

    // Seven star/planet flips that slow down; without cancelCycle it ends on the planet side
    private Action createCoinSpinAction(
        final Image coin,
        final boolean cancelCycle
    ) {
        // Each pass of the loop is a full flip made of four steps: shrink, switch to planet, grow,
        // shrink, switch to star, grow. Every pass therefore ends showing the star.
        final SequenceAction seq =
            new SequenceAction();
        // Each step lasts flipTime, which grows by 0.03 per pass from 0.1 to 0.28. The seven
        // passes take 4 × 1.33 = 5.32 seconds, and the optional closing half flip adds 2 × 0.31 =
        // 0.62.
        float flipTime = 0.1f;
        for (int i = 0; i < 7; ++i) {
            final SequenceAction loop =
                new SequenceAction();
            // The actions are built before the coin's moveBy(230) has run, so coin.x + 230 is
            // where the coin will be once it has slid to the center.
            loop.addAction(shrinkAction(coin.x + 230.0f, coin.width, flipTime));
            loop.addAction(Actions.run(new Runnable() {
                @Override
                public final void run() {
                    coin.setDrawable(
                        CoinflipScreen.this.game.skin
                            .getDrawable("coin_planet")
                    );
                }
            }));
            loop.addAction(growAction(coin.x + 230.0f, coin.width, flipTime));
            loop.addAction(shrinkAction(coin.x + 230.0f, coin.width, flipTime));
            loop.addAction(Actions.run(new Runnable() {
                @Override
                public final void run() {
                    coin.setDrawable(
                        CoinflipScreen.this.game.skin
                            .getDrawable("coin_star")
                    );
                }
            }));
            loop.addAction(growAction(coin.x + 230.0f, coin.width, flipTime));
            seq.addAction(loop);
            flipTime += 0.03f;
        }
        // The closing half flip lands on the planet. showGameDetail passes winnerStar as
        // cancelCycle, so the face left showing is always the winning side.
        if (!cancelCycle) {
            seq.addAction(shrinkAction(coin.x + 230.0f, coin.width, flipTime));
            seq.addAction(Actions.run(new Runnable() {
                @Override
                public final void run() {
                    coin.setDrawable(
                        CoinflipScreen.this.game.skin
                            .getDrawable("coin_planet")
                    );
                }
            }));
            seq.addAction(growAction(coin.x + 230.0f, coin.width, flipTime));
        }
        return seq;
    }

    // Narrows the actor's width to zero around its center over the given duration
    private static Action shrinkAction(
        final float initialPos,
        final float initialSize,
        final float duration
    ) {
        return new Action() {
            // Time left in this step, counted down by each frame's delta.
            float remaining = duration;

            @Override
            public final boolean act(final float delta) {
                this.remaining -= delta;
                // On the last frame the width snaps to exactly zero at the center, even when delta
                // overshoots the remaining time.
                if (this.remaining <= 0.0f) {
                    actor.setX(initialPos + initialSize / 2.0f);
                    actor.setWidth(0.0f);
                    return true;
                }
                // Width scales with the remaining fraction, and x moves right by half the lost
                // width. With a width of 200 and a duration of 0.1, after 0.05 seconds the width
                // is 100 and x is initialPos + 50.
                final float newSize = initialSize * (this.remaining / duration);
                actor.setX(initialPos + (initialSize / 2.0f - newSize / 2.0f));
                actor.setWidth(newSize);
                return false;
            }
        };
    }

    // Widens the actor from zero to the given width around its center over the given duration
    private static Action growAction(
        final float initialPos,
        final float finalSize,
        final float duration
    ) {
        return new Action() {
            // Time spent in this step so far.
            float elapsed = 0.0f;

            @Override
            public final boolean act(final float delta) {
                this.elapsed += delta;
                if (this.elapsed >= duration) {
                    // The final frame restores the exact starting x and full width, so repeated
                    // shrink/grow pairs do not drift.
                    actor.setX(initialPos);
                    actor.setWidth(finalSize);
                    return true;
                }
                // The mirror of the shrink step. Halfway through, a target width of 200 gives 100
                // at initialPos + 50.
                final float newSize = finalSize * (this.elapsed / duration);
                actor.setX(initialPos + (finalSize / 2.0f - newSize / 2.0f));
                actor.setWidth(newSize);
                return false;
            }
        };
    }

    /**
     * Closes any open selection dialog when the backend connection drops.
     */
    @Override
    public final void onDisconnected() {
        if (this.pendingPopup != null) {
            this.pendingPopup.remove();
        }
    }

    /**
     * Shows one own entry. An unresolved entry gets decline and cancel buttons. A resolved entry
     * is settled at once: it is deleted from the backend, a win is paid out, and the flip is
     * animated.
     */
    private void showGameDetail(final CoinflipMyGame game) {
        this.root.clear();
        this.root.top().left();
        this.mode = Mode.GAME_DETAIL;
        this.selectedGameKey = game.getKey();
        final Table cards =
            new Table(this.game.skin);
        cards.top();
        cards.setBackground("separatorBlue");
        // The restored items are kept for the decline path, which returns them to the inventory.
        final List<WearItem> items = new ArrayList<WearItem>();
        float sum = 0f;
        for (final InvItemData i : game.getItems()) {
            final WearItem item = (WearItem) this.game.catalog.items[i.getId()].restore(i, this.game.catalog);
            items.add(item);
            cards.add(item.createView(this.game.assets));
            cards.row();
            sum += item.getValue();
        }
        final ScrollPane scrollPane = new ScrollPane(cards);
        this.root.add(scrollPane).expandY().fillY().width(296.0f);
        final Table infoRow = new Table(this.game.skin);
        infoRow.top();
        Label label = null;
        // In a resolved game, the star holder's name is listed first, above "VS", and the planet
        // holder's name is listed second.
        if (game.isWinnerStar() != null) {
            if (game.isCoinStar()) {
                label = new Label(
                    this.game.backend.userPaths.userData.getName(),
                    this.game.skin
                );
                infoRow.add(label).padTop(30.0f);
                infoRow.row();
                label = new Label("[#ff8f00]VS[]", this.game.skin, "large");
                infoRow.add(label);
                infoRow.row();
                label = new Label(game.getOtherName(), this.game.skin);
                infoRow.add(label);
                infoRow.row();
            } else {
                label = new Label(game.getOtherName(), this.game.skin);
                infoRow.add(label).padTop(30.0f);
                infoRow.row();
                label = new Label("[#ff8f00]VS[]", this.game.skin, "large");
                infoRow.add(label);
                infoRow.row();
                label = new Label(
                    this.game.backend.userPaths.userData.getName(),
                    this.game.skin
                );
                infoRow.add(label);
                infoRow.row();
            }
        } else {
            // An unresolved game shows the player's own name, the item count and the stake's
            // total.
            label = new Label(
                this.game.texts.translateFormat(
                    "gaming_coinflip_player_game",
                    this.game.backend.userPaths.userData.getName()
                ),
                this.game.skin
            );
            infoRow.add(label).padTop(30.0f);
            infoRow.row();
            label = new Label(
                this.game.texts.translateFormat(
                    "items_info",
                    game.getItems().size(),
                    RankProgress.formatCash(sum)
                ),
                this.game.skin,
                "smallShadow"
            );
            infoRow.add(label).padTop(10.0f);
        }
        this.root.add(infoRow).expand().fill();
        // The planet sits 230 to the right of the same fixed center as the join view, and the star
        // sits 230 to the left.
        final Image icon_coin_planet =
            new Image(this.game.skin.getDrawable("coin_planet"));
        icon_coin_planet.setPosition(
            484.0f - icon_coin_planet.width / 2.0f + 230.0f,
            508.0f - icon_coin_planet.height / 2.0f
        );
        infoRow.addActor(icon_coin_planet);
        final Image icon_coin_star =
            new Image(this.game.skin.getDrawable("coin_star"));
        icon_coin_star.setPosition(
            484.0f - icon_coin_star.width / 2.0f - 230.0f,
            508.0f - icon_coin_star.height / 2.0f
        );
        infoRow.addActor(icon_coin_star);
        // Only a waiting game shows the rotating marker and the controls.
        if (game.isWinnerStar() == null) {
            final Image coinSelect =
                new Image(this.game.skin.getDrawable("coin_selected"));
            coinSelect.addAction(Actions.forever(Actions.rotateBy()));
            coinSelect.g();
            // The marker goes on the creator's own coin, which is the opposite of the join view,
            // where it marks the coin the joiner would get.
            if (game.isCoinStar()) {
                coinSelect.setPosition(
                    icon_coin_star.x + icon_coin_star.width / 2.0f
                        - coinSelect.width / 2.0f,
                    icon_coin_star.y + icon_coin_star.height / 2.0f
                        - coinSelect.height / 2.0f
                );
            } else {
                coinSelect.setPosition(
                    icon_coin_planet.x + icon_coin_planet.width / 2.0f
                        - coinSelect.width / 2.0f,
                    icon_coin_planet.y + icon_coin_planet.height / 2.0f
                        - coinSelect.height / 2.0f
                );
            }
            infoRow.addActor(coinSelect);
            infoRow.row();
            final Table s_buttons =
                new Table();
            final TextButton declineButton =
                new TextButton(
                    this.game.texts.translate("decline"),
                    this.game.skin, "imageRed"
                );
            declineButton.pad(30.0f);
            declineButton.addListener(new ClickListener() {
                @Override
                public final void clicked(final InputEvent event, final float x, final float y) {
                    CoinflipScreen.this.game.assets
                        .playSound(Assets.clickSound);
                    // Declining deletes both the player's entry and the public game in one call.
                    // The stake returns to the inventory only when the callback reports success (a
                    // null snapshot).
                    final Map<String, Object> values = new HashMap<String, Object>();
                    values.put("players/"
                        + CoinflipScreen.this.game.backend.userPaths.userId + "/"
                        + game.getKey(), null);
                    values.put("games/" + game.getKey(), null);
                    CoinflipScreen.this.game.backend.api.updateValues("coinflip", values, new SnapshotCallback() {
                        @Override
                        public final void onSnapshot(final Snapshot error) {
                            if (error != null) {
                                CoinflipScreen.this.game.popupManager
                                    .showError("Failed to decline Game!");
                            } else {
                                CoinflipScreen.this.game.mainScreen.inventory.items
                                    .addAll(items);
                                CoinflipScreen.this.game.mainScreen.inventory
                                    .refresh();
                            }
                        }
                    });
                    // The view returns to the list immediately, without waiting for the backend
                    // callback.
                    CoinflipScreen.this.show();
                }
            });
            s_buttons.add(declineButton);
            final TextButton b_cancel =
                new TextButton(
                    this.game.texts.translate("cancel"),
                    this.game.skin, "imageSmallShadow"
                );
            b_cancel.addListener(new ClickListener() {
                @Override
                public final void clicked(
                    final InputEvent event, final float x, final float y
                ) {
                    CoinflipScreen.this.game.assets
                        .playSound(Assets.clickSound);
                    CoinflipScreen.this.show();
                }
            });
            s_buttons.add(b_cancel).padLeft(100.0f);
            infoRow.add(s_buttons).expand().bottom().padBottom(30.0f);
        } else {
            // The player wins when their coin matches winnerStar. The entry is deleted first, and
            // its pot is added to the inventory and the quest progressed only after the delete
            // succeeds. If the delete fails, nothing is paid.
            if (game.isCoinStar() == game.isWinnerStar()) {
                // Won: the entry is removed and the pot is added to the inventory
                this.game.backend.api.removeValue("coinflip/players/"
                    + this.game.backend.userPaths.userId + "/" + game.getKey(),
                    new SnapshotCallback() {
                        @Override
                        public final void onSnapshot(final Snapshot error) {
                            if (error != null) {
                                return;
                            }
                            final List<InventoryItem> wonItems =
                                new ArrayList<InventoryItem>();
                            for (final InvItemData data : game.getItems()) {
                                wonItems.add(CoinflipScreen.this.game.catalog.items[data.getId()].restore(data, CoinflipScreen.this.game.catalog));
                            }
                            CoinflipScreen.this.game.mainScreen.inventory.items
                                .addAll(wonItems);
                            CoinflipScreen.this.game.mainScreen.inventory
                                .refresh();
                            CoinflipScreen.this.game.mainScreen.quests.questManager
                                .progress(
                                    QuestType.COINFLIP
                                );
                        }
                    });
            } else {
                // On a loss the entry is deleted with no callback, so the stake is gone and
                // nothing is added.
                this.game.backend.api.removeValue("coinflip/players/"
                    + this.game.backend.userPaths.userId + "/" + game.getKey(),
                    null);
            }
            // Unboxing is valid here because this branch runs only when isWinnerStar() is
            // non-null.
            final boolean winnerStar = game.isWinnerStar();
            // Runs after the spin ends. The won or lost label fades in over 2 seconds, and the
            // proceed button fades in over 2 seconds after a 1-second delay.
            final Runnable finalRunnable = new Runnable() {
                @Override
                public final void run() {
                    String msg = CoinflipScreen.this.game.texts
                        .translate("gaming_coinflip_lost");
                    if (game.isCoinStar() == game.isWinnerStar()) {
                        msg = CoinflipScreen.this.game.texts
                            .translate("gaming_coinflip_won");
                    }
                    final Label resultLabel =
                        new Label(msg, CoinflipScreen.this.game.skin, "large");
                    // Both widgets start fully transparent, so they appear only through their
                    // alpha actions.
                    resultLabel.color.a = 0.0f;
                    resultLabel
                        .addAction(
                            Actions.alpha(
                                1.0f, 2.0f, null
                            )
                        );
                    resultLabel.setPosition(
                        484.0f - resultLabel.width / 2.0f, 200.0f
                    );
                    infoRow.addActor(resultLabel);
                    final TextButton button =
                        new TextButton(
                            CoinflipScreen.this.game.texts
                                .translate("proceed"),
                            CoinflipScreen.this.game.skin, "imageSmallShadow"
                        );
                    button.setPosition(
                        484.0f - button.width / 2.0f, 30.0f
                    );
                    button.pad(30.0f);
                    button.addListener(new ClickListener() {
                        @Override
                        public final void clicked(
                            final InputEvent event,
                            final float x, final float y
                        ) {
                            CoinflipScreen.this.show();
                        }
                    });
                    button.color.a = 0.0f;
                    button.addAction(
                        Actions.sequence(
                            Actions.delay(1.0f),
                            Actions.alpha(1.0f, 2.0f, null)
                        )
                    );
                    infoRow.addActor(button);
                }
            };
            // The planet slides 230 left and the star slides 230 right over 1.4 seconds, so both
            // end at the shared center.
            icon_coin_planet.addAction(
                Actions.moveBy(-230.0f, 0.0f, 1.4f, null)
            );
            // The star's sequence is: slide for 1.4 seconds, pause for 1 second, remove the
            // planet, spin, then show the result. A star win reaches the result after about 1.4 +
            // 1 + 5.32 = 7.72 seconds, and a planet win after about 8.34.
            final SequenceAction seq = new SequenceAction();
            seq.addAction(
                Actions.moveBy(230.0f, 0.0f, 1.4f, null)
            );
            seq.addAction(Actions.delay(1.0f));
            seq.addAction(
                Actions.run(
                    new Runnable() {
                        @Override
                        public final void run() {
                            icon_coin_planet.remove();
                        }
                    }
                )
            );
            // Passing winnerStar as cancelCycle makes the spin stop on the star when the star won,
            // and add the final half flip to the planet otherwise.
            seq.addAction(
                CoinflipScreen.this.createCoinSpinAction(
                    icon_coin_star, winnerStar
                )
            );
            seq.addAction(Actions.run(finalRunnable));
            icon_coin_star.addAction(seq);

        }
    }

}
