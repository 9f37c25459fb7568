package com.ralrotix.casehero.coinflip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.a.o;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.i;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.g;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.DatabaseManager.QueryCallback;
import com.ralrotix.casehero.backend.DatabaseManager.Snapshot;
import com.ralrotix.casehero.backend.DatabaseManager.SnapshotCallback;
import com.ralrotix.casehero.backend.entities.CoinflipGame;
import com.ralrotix.casehero.backend.entities.CoinflipMyGame;
import com.ralrotix.casehero.backend.entities.InvItemData;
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

    final List<CoinflipGame> games;
    final List<CoinflipMyGame> myGames;
    boolean showingMyGames;
    g gamesTable;
    int mode;
    String selectedGameKey;
    Object pendingMyGame;
    com.badlogic.gdx.scenes.scene2d.ui.Table pendingPopup;
    private boolean listening;
    private StoredFloat valueSum;
    boolean coinStarSelected;

    public CoinflipScreen(CaseHeroGame game, com.badlogic.gdx.scenes.scene2d.ui.Table returnScreen) {
        super(game, returnScreen, "coinflip", game.styleStore.translate("gaming_coinflip"));
        games = new ArrayList<CoinflipGame>();
        myGames = new ArrayList<CoinflipMyGame>();
        valueSum = new StoredFloat(0f);
    }

    @Override
    public final void buildContent() {
        this.root.a("main_container");
        this.root.y();
        gamesTable = new g();
        gamesTable.y();
        ScrollPane scrollPane = new ScrollPane(gamesTable);

        scrollPane.a(true, false);
        root.e(scrollPane).i().b();

        valueSum.setValue(0.0f);
        this.selectedGameKey = null;
        if (this.showingMyGames) {
            this.mode = Mode.MY_GAMES;
        } else {
            this.mode = Mode.GAMES;
        }
        if (!this.listening) {
            this.listening = true;
            this.game.backend.api.listen(
                "coinflip/games",
                CoinflipGame.class,
                new QueryCallback() {
                    @Override
                    public final void onValue(
                        final Object value,
                        final String key
                    ) {
                        final CoinflipGame game = (CoinflipGame) value;
                        if (game.getUid().equals(CoinflipScreen.this.game
                            .backend.userPaths.userId)) {
                            return;
                        }
                        game.setKey(key);
                        synchronized (CoinflipScreen.this.games) {
                            CoinflipScreen.this.games.add(game);
                        }
                        if (CoinflipScreen.this.isCurrent()
                            && CoinflipScreen.this.mode == Mode.GAMES) {
                            Gdx.app.a(new Runnable() {
                                @Override
                                public final void run() {
                                    CoinflipScreen.this.addGameRow(game);
                                }
                            });
                        }
                    }

                    @Override
                    public final void onChanged(
                        final Object value,
                        final String key
                    ) {
                    }

                    @Override
                    public final void onError(final String key) {
                        synchronized (CoinflipScreen.this.games) {
                            final Iterator<CoinflipGame> iterator =
                                CoinflipScreen.this.games.iterator();
                            while (iterator.hasNext()) {
                                if (!iterator.next().getKey().equals(key)) {
                                    continue;
                                }
                                iterator.remove();
                                if (CoinflipScreen.this.isCurrent()) {
                                    if (CoinflipScreen.this.mode
                                        == Mode.GAMES) {
                                        Gdx.app.a(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CoinflipScreen.this.gamesTable
                                                    .m();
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
                                        CoinflipScreen.this.game.adController
                                            .showInfo(
                                                CoinflipScreen.this.game.styleStore
                                                    .translate(
                                                        "gaming_coinflip_not_available_info"
                                                    )
                                            );
                                        Gdx.app.a(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CoinflipScreen.this.show();
                                                if (CoinflipScreen.this.pendingPopup
                                                    != null) {
                                                    CoinflipScreen.this.pendingPopup
                                                        .a();
                                                }
                                            }
                                        });
                                    }
                                }
                                return;
                            }
                        }
                    }
                },
                "coinflipGames"
            );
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
                        if (CoinflipScreen.this.pendingMyGame != null
                            && key.equals(
                                            CoinflipScreen.this.pendingMyGame
                                        )) {
                            CoinflipScreen.this.pendingMyGame = game;
                        } else {
                            synchronized (CoinflipScreen.this.myGames) {
                                CoinflipScreen.this.myGames.add(game);
                            }
                            if (CoinflipScreen.this.isCurrent()) {
                                if (CoinflipScreen.this.selectedGameKey != null
                                    && CoinflipScreen.this.selectedGameKey
                                        .equals(key)) {
                                    Gdx.app.a(new Runnable() {
                                        @Override
                                        public final void run() {
                                            CoinflipScreen.this.showGameDetail(
                                                game
                                            );
                                        }
                                    });
                                } else if (CoinflipScreen.this.mode
                                    == Mode.MY_GAMES) {
                                    Gdx.app.a(new Runnable() {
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
                        if (CoinflipScreen.this.isCurrent()) {
                            if (CoinflipScreen.this.selectedGameKey != null
                                && CoinflipScreen.this.selectedGameKey
                                    .equals(key)) {
                                final CoinflipMyGame updated = game;
                                Gdx.app.a(new Runnable() {
                                    @Override
                                    public final void run() {
                                        CoinflipScreen.this.showGameDetail(
                                            updated
                                        );
                                    }
                                });
                            } else if (CoinflipScreen.this.mode
                                == Mode.MY_GAMES) {
                                Gdx.app.a(new Runnable() {
                                    @Override
                                    public final void run() {
                                        CoinflipScreen.this.gamesTable.m();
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
                    public final void onError(final String key) {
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
                        if (CoinflipScreen.this.isCurrent()
                            && CoinflipScreen.this.mode == Mode.MY_GAMES) {
                            Gdx.app.a(new Runnable() {
                                @Override
                                public final void run() {
                                    CoinflipScreen.this.gamesTable.m();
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
        this.root.x();

        this.root.e(
            new d(this.game.skin.b("separatorBlue"))
        )
            .j().c().c(5.0f);
        this.root.x();
        final g bottomTable = new g();
        bottomTable.k_();
        final TextButton createButton = new TextButton(
            this.game.styleStore.translate("gaming_coinflip_create_game"),
            this.game.skin
        );
        createButton.f(30.0f);
        createButton.a(new e() {
            @Override
            public final void b(
                final f f, final float x, final float y
            ) {
                CoinflipScreen.this.game.styleFactory
                    .playSound(Assets.clickSound);
                if (CoinflipScreen.this.game.gameState.gameData
                    .isCloudSaving()) {
                    CoinflipScreen.this.game.adController.showMessage(
                        CoinflipScreen.this.game.styleStore.translate(
                            "menu_cloud_save"
                        ),
                        CoinflipScreen.this.game.styleStore.translate(
                            "cloud_save_warning_msg"
                        )
                    );
                }
                synchronized (CoinflipScreen.this.myGames) {
                    for (final CoinflipMyGame myGame : CoinflipScreen.this.myGames) {
                        if (myGame.isWinnerStar() == null) {
                            CoinflipScreen.this.game.adController.showWarning(
                                CoinflipScreen.this.game.styleStore.translate(
                                    "gaming_coinflip_warning_limit_personal"
                                )
                            );
                            return;
                        }
                    }
                }
                if (CoinflipScreen.this.games.size() >= 20) {
                    CoinflipScreen.this.game.adController.showWarning(
                        CoinflipScreen.this.game.styleStore.translate(
                            "gaming_coinflip_warning_limit"
                        )
                    );
                    return;
                }
                final ItemSelectDialog dialog =
                    new FullSelectionDialog(
                        CoinflipScreen.this.game, 0, 0,
                        new SelectionListener() {
                            @Override
                            public final void onSelected(
                                final List<WearItem> list, final float valuation
                            ) {
                                CoinflipScreen.this.game.styleFactory.playSound(
                                    Assets.clickSound
                                );
                                if (CoinflipScreen.this.game.gameState.gameData
                                    .isCloudSaving()) {
                                    CoinflipScreen.this.game.backend.api
                                        .loadItems(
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
                                CoinflipScreen.this.mode = Mode.GAME_DETAIL;
                                CoinflipScreen.this.root.d();
                                final Label label =
                                    new Label(
                                        CoinflipScreen.this.game.styleStore.translate(
                                            "gaming_coinflip_choose_coin"
                                        ),
                                        CoinflipScreen.this.game.skin
                                    );
                                label.n();
                                CoinflipScreen.this.root.e(label)
                                    .e(70.0f);
                                final TextButton button =
                                    new TextButton(
                                        CoinflipScreen.this.game.styleStore.translate(
                                            "create"
                                        ),
                                        CoinflipScreen.this.game.skin,
                                        "imageSmallShadow"
                                    );
                                button.f(30.0f);
                                button.v = true;
                                button.e_3 = i.b;
                                button.a(new e() {
                                    @Override
                                    public final void b(
                                        final f f,
                                        final float v,
                                        final float v1
                                    ) {
                                        CoinflipScreen.this.showingMyGames = true;
                                        CoinflipScreen.this.show();
                                        synchronized (CoinflipScreen.this.myGames) {
                                            for (final CoinflipMyGame myGame : CoinflipScreen.this.myGames) {
                                                if (myGame.isWinnerStar() == null) {
                                                    CoinflipScreen.this.game.adController
                                                        .showWarning(
                                                            CoinflipScreen.this.game.styleStore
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
                                            CoinflipScreen.this.game.adController
                                                .showWarning(
                                                    CoinflipScreen.this.game.styleStore
                                                        .translate(
                                                            "gaming_coinflip_warning_limit"
                                                        )
                                                );
                                            return;
                                        }
                                        CoinflipScreen.this.game.screenManager.spinWheel.items
                                            .removeAll(list);
                                        CoinflipScreen.this.game.screenManager.spinWheel.refresh();
                                        final Map<String, Object> values = new HashMap<String, Object>();
                                        final String key = CoinflipScreen.this.game.backend.api
                                            .getUserId();
                                        final Map items =
                                            DatabaseManager.itemsToMaps(
                                                ItemConverter.toInvItems(list)
                                            );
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
                                        CoinflipScreen.this.game.backend.api.updateValues(
                                            "coinflip",
                                            values,
                                            new SnapshotCallback() {
                                                @Override
                                                public final void onSnapshot(final Snapshot data) {
                                                    if (data == null) {
                                                        return;
                                                    }
                                                    CoinflipScreen.this.game.adController
                                                        .showError("Failed to create Game!");
                                                    CoinflipScreen.this.game.screenManager.spinWheel.items
                                                        .addAll(list);
                                                    CoinflipScreen.this.game.screenManager.spinWheel.refresh();
                                                }
                                            }
                                        );
                                    }
                                });
                                final d coinSelect =
                                    new d(
                                        CoinflipScreen.this.game.skin.b("coin_selected")
                                    );
                                coinSelect.a(com.badlogic.gdx.scenes.scene2d.a.a_2.b(com.badlogic.gdx.scenes.scene2d.a.a_2.a()));
                                coinSelect.g();
                                coinSelect.f_3 = false;
                                CoinflipScreen.this.root.c(coinSelect);
                                final d icon_coin_star =
                                    new d(CoinflipScreen.this.game.skin.b("coin_star"));
                                icon_coin_star.a(
                                    CoinflipScreen.this.root.j_3 / 2.0f - icon_coin_star.j_3 / 2.0f - 300.0f,
                                    CoinflipScreen.this.root.k_3 / 2.0f - icon_coin_star.j_3 / 2.0f
                                );
                                icon_coin_star.a(new e() {
                                    @Override
                                    public final void b(
                                        final f f,
                                        final float n,
                                        final float n2
                                    ) {
                                        CoinflipScreen.this.coinStarSelected = true;
                                        coinSelect.a(
                                            icon_coin_star.h_3 + icon_coin_star.j_3 / 2.0f
                                                - coinSelect.j_3 / 2.0f,
                                            icon_coin_star.i_3 + icon_coin_star.k_3 / 2.0f
                                                - coinSelect.k_3 / 2.0f
                                        );
                                        coinSelect.f_3 = true;
                                        button.v = false;
                                        button.e_3 = i.a;
                                    }
                                });
                                CoinflipScreen.this.root.c(icon_coin_star);
                                final d icon_coin_planet =
                                    new d(
                                        CoinflipScreen.this.game.skin.b("coin_planet")
                                    );
                                icon_coin_planet.a(new e() {
                                    @Override
                                    public final void b(
                                        final f f,
                                        final float n,
                                        final float n2
                                    ) {
                                        CoinflipScreen.this.coinStarSelected = false;
                                        coinSelect.a(
                                            icon_coin_planet.h_3
                                                + icon_coin_planet.j_3 / 2.0f
                                                - coinSelect.j_3 / 2.0f,
                                            icon_coin_planet.i_3
                                                + icon_coin_planet.k_3 / 2.0f
                                                - coinSelect.k_3 / 2.0f
                                        );
                                        coinSelect.f_3 = true;
                                        button.v = false;
                                        button.e_3 = i.a;
                                    }
                                });
                                icon_coin_planet.a(CoinflipScreen.this.root.j_3 / 2.0f - icon_coin_planet.j_3 / 2.0f + 300.0f, CoinflipScreen.this.root.k_3 / 2.0f - icon_coin_planet.j_3 / 2.0f);
                                CoinflipScreen.this.root.c(icon_coin_planet);
                                CoinflipScreen.this.root.x();
                                final g s_buttons =
                                    new g();
                                s_buttons.e(button);
                                final TextButton b_cancel =
                                    new TextButton(
                                        CoinflipScreen.this.game.styleStore.translate(
                                            "cancel"
                                        ),
                                        CoinflipScreen.this.game.skin,
                                        "imageSmallShadow"
                                    );
                                b_cancel.a(new e() {
                                    @Override
                                    public final void b(final f f, final float v, final float v1) {
                                        CoinflipScreen.this
                                            .show();
                                    }
                                });
                                b_cancel.f(30.0f);
                                s_buttons.e(b_cancel).f(130.0f);
                                CoinflipScreen.this.root.e(s_buttons)
                                    .i().g().g(30.0f);
                            }
                        }
                    );
                CoinflipScreen.this.pendingPopup = dialog.root;
            }
        });
        bottomTable.e(createButton);
        String switchText = null;
        if (this.showingMyGames) {
            switchText = this.game.styleStore.translate(
                "gaming_coinflip_games"
            );
        } else {
            switchText = this.game.styleStore.translate(
                "gaming_coinflip_my_games"
            );
        }
        final TextButton switchButton =
            new TextButton(
                switchText, this.game.skin, "imageSmallShadow"
            );
        switchButton.f(30.0f);
        switchButton.a(new e() {
            @Override
            public final void b(
                final f f, final float n, final float n2
            ) {
                CoinflipScreen.this.game.styleFactory
                    .playSound(Assets.clickSound);
                CoinflipScreen.this.showingMyGames = !CoinflipScreen.this.showingMyGames;
                if (CoinflipScreen.this.showingMyGames) {
                    CoinflipScreen.this.mode = Mode.MY_GAMES;
                } else {
                    CoinflipScreen.this.mode = Mode.GAMES;
                }
                CoinflipScreen.this.gamesTable.m();
                if (CoinflipScreen.this.showingMyGames) {
                    switchButton.b(
                        CoinflipScreen.this.game.styleStore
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
                    switchButton.b(
                        CoinflipScreen.this.game.styleStore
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
        bottomTable.e(switchButton).f(213.0f);
        final TextButton backButton =
            new TextButton(this.game.styleStore.translate("back"), this.game.skin);
        backButton.a(new e() {
            @Override
            public final void b(
                final f f, final float n, final float n2
            ) {
                CoinflipScreen.this.game.screenManager.crashGame.current = null;
                CoinflipScreen.this.game.screenManager.crashGame.show();
                CoinflipScreen.this.game.backend.localStore.update();
                CoinflipScreen.this.game.styleFactory
                    .playSound(Assets.clickSound);
            }
        });
        bottomTable.e(backButton).i().h().h(30.0f);
        this.root.e(bottomTable).j().c();
    }

    final void addMyGameRow(final CoinflipMyGame game) {
        final g gameRow = new g(this.game.skin);
        gameRow.a("separatorBlue");
        final g gameRowInner = new g();
        gameRowInner.f(15.0f);
        gameRowInner.k_();
        String markName = "cross_mark";
        if (game.isWinnerStar() != null) {
            markName = "check_mark";
        }
        final d image =
            new d(this.game.skin.b(markName));
        gameRowInner.e(image).f(30.0f);
        float totalValue = 0.0f;
        for (final InvItemData data : game.getItems()) {
            final WearItem item = (WearItem) this.game.settings.items[data.getId()].restore(data, this.game.settings);
            totalValue += item.getWearValue();
        }
        gameRowInner.e(
            new Label(
                this.game.styleStore.translateFormat(
                    "items_info",
                    game.getItems().size(),
                    ""
                ),
                this.game.skin,
                "smallShadow"
            )
        )
            .j().h();
        gameRowInner.e(
            new Label(RankProgress.formatXp(totalValue), this.game.skin)
        )
            .h().h(20.0f);
        final TextButton button =
            new TextButton(
                this.game.styleStore.translate("open"),
                this.game.skin, "imageSmallShadow"
            );
        button.a(new e() {
            @Override
            public final void b(
                final f f, final float n, final float n2
            ) {
                CoinflipScreen.this.showGameDetail(game);
            }
        });
        button.f(30.0f);
        gameRowInner.e(button);
        gameRow.e(gameRowInner).i().b();
        gameRow.x();
        gameRow.e(
            new d(this.game.skin.b("orange"))
        ).j().c()
            .c(4.0f);
        this.gamesTable.e(gameRow).j().c().g(40.0f);
        this.gamesTable.x();
    }

    final void addGameRow(final CoinflipGame game) {
        final g gameRow = new g(this.game.skin);
        gameRow.a("separatorBlue");
        final g gameRowInner = new g();
        gameRowInner.f(15.0f);
        gameRowInner.k_();
        Label label = new Label(game.getName(), this.game.skin);
        label.m();
        gameRowInner.e(label)
            .b(469.0f);
        final StoredFloat totalValue = new StoredFloat(0.0f);
        for (final InvItemData data : game.getItems()) {
            final WearItem item = (WearItem) this.game.settings.items[data.getId()].restore(data, this.game.settings);
            totalValue.addValue(item.getWearValue());
        }
        label = new Label(
            this.game.styleStore.translateFormat(
                "items_info",
                game.getItems().size(),
                ""
            ),
            this.game.skin,
            "smallShadow"
        );
        gameRowInner.e(label).j().h();
        final String valueText = RankProgress.formatXp(totalValue.getValue()) + " ";
        label = new Label(valueText, this.game.skin);
        gameRowInner.e(label).h().h(20.0f);
        final TextButton button =
            new TextButton(
                this.game.styleStore.translate("gaming_join"),
                this.game.skin, "imageSmallShadow"
            );
        button.a(new e() {
            @Override
            public final void b(
                final f f, final float n, final float n2
            ) {
                if (CoinflipScreen.this.game.gameState.gameData
                    .isCloudSaving()) {
                    CoinflipScreen.this.game.adController.showMessage(
                        CoinflipScreen.this.game.styleStore.translate(
                            "menu_cloud_save"
                        ),
                        CoinflipScreen.this.game.styleStore.translate(
                            "cloud_save_warning_msg"
                        )
                    );
                }
                CoinflipScreen.this.root.d();
                CoinflipScreen.this.root.y().k_();
                CoinflipScreen.this.mode = Mode.GAME_DETAIL;
                CoinflipScreen.this.selectedGameKey = game.getKey();
                final g cards = new g(CoinflipScreen.this.game.skin);
                cards.y();
                cards.a("separatorBlue");
                for (final InvItemData data : game.getItems()) {
                    cards.e(
                        CoinflipScreen.this.game.settings.items[data.getId()]
                            .restore(data, CoinflipScreen.this.game.settings)
                            .createView(CoinflipScreen.this.game.styleFactory)
                    );
                    cards.x();
                }
                final ScrollPane scrollPane = new ScrollPane(cards);
                CoinflipScreen.this.root.e(scrollPane).k().d().b(296.0f);
                final g infoRow = new g();
                infoRow.y();
                infoRow.e(
                    new Label(
                        CoinflipScreen.this.game.styleStore.translateFormat(
                            "gaming_coinflip_player_game",
                            game.getName()
                        ),
                        CoinflipScreen.this.game.skin
                    )
                )
                    .e(30.0f);
                infoRow.x();
                infoRow.e(
                    new Label(
                        CoinflipScreen.this.game.styleStore.translateFormat(
                            "items_info",
                            game.getItems().size(),
                            RankProgress.formatXp(totalValue.getValue())
                        ),
                        CoinflipScreen.this.game.skin,
                        "smallShadow"
                    )
                )
                    .e(10.0f);
                CoinflipScreen.this.root.e(infoRow).i().b();
                final d icon_coin_star =
                    new d(
                        CoinflipScreen.this.game.skin.b("coin_star")
                    );
                icon_coin_star.a(
                    484.0f - icon_coin_star.j_3 / 2.0f - 230.0f,
                    508.0f - icon_coin_star.k_3 / 2.0f
                );
                infoRow.c(icon_coin_star);
                final d icon_coin_planet =
                    new d(CoinflipScreen.this.game.skin.b("coin_planet"));
                icon_coin_planet.a(
                    484.0f - icon_coin_planet.j_3 / 2.0f + 230.0f,
                    508.0f - icon_coin_planet.k_3 / 2.0f
                );
                infoRow.c(icon_coin_planet);
                final d coinSelect =
                    new d(
                        CoinflipScreen.this.game.skin.b("coin_selected")
                    );
                coinSelect.a(com.badlogic.gdx.scenes.scene2d.a.a_2.b(com.badlogic.gdx.scenes.scene2d.a.a_2.a()));
                coinSelect.g();
                // The joining player gets the coin the creator did not pick
                if (game.isCoinStar()) {
                    coinSelect.a(
                        icon_coin_planet.h_3 + icon_coin_planet.j_3 / 2.0f
                            - coinSelect.j_3 / 2.0f,
                        icon_coin_planet.i_3 + icon_coin_planet.k_3 / 2.0f
                            - coinSelect.k_3 / 2.0f
                    );
                } else {
                    coinSelect.a(
                        icon_coin_star.h_3 + icon_coin_star.j_3 / 2.0f
                            - coinSelect.j_3 / 2.0f,
                        icon_coin_star.i_3 + icon_coin_star.k_3 / 2.0f
                            - coinSelect.k_3 / 2.0f
                    );
                }
                infoRow.c(coinSelect);
                infoRow.x();
                final g bottom = new g();
                final TextButton playButton =
                    new TextButton(
                        CoinflipScreen.this.game.styleStore.translate(
                            "play"
                        ),
                        CoinflipScreen.this.game.skin,
                        "imageSmallShadow"
                    );
                playButton.f(30.0f);
                playButton.a(new e() {
                    @Override
                    public final void b(
                        final f f,
                        final float v,
                        final float v1
                    ) {
                        CoinflipScreen.this.game.styleFactory
                            .playSound(Assets.clickSound);
                        final float value = totalValue.getValue();
                        float max = 0.08f * value;
                        if (max < 2.0f) {
                            max = 2.0f;
                        }
                        final ItemSelectDialog dialog =
                            new FullSelectionDialog(
                                CoinflipScreen.this.game,
                                com.badlogic.gdx.math.g.e(value),
                                com.badlogic.gdx.math.g.e(value + max),
                                new SelectionListener() {
                                    @Override
                                    public final void onSelected(
                                        final List<WearItem> list, final float valuation
                                    ) {
                                        if (CoinflipScreen.this.game.gameState.gameData
                                            .isCloudSaving()) {
                                            CoinflipScreen.this.game.backend.api
                                                .loadItems(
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
                                        bottom.a();
                                        coinSelect.a();
                                        final List<InvItemData> items =
                                            ItemConverter.toInvItems(list);
                                        items.addAll(game.getItems());
                                        CoinflipScreen.this.selectedGameKey = game.getKey();
                                        CoinflipScreen.this.pendingMyGame = game.getKey();
                                        CoinflipScreen.this.game.screenManager.spinWheel.items
                                            .removeAll(list);
                                        CoinflipScreen.this.game.screenManager.spinWheel.refresh();
                                        final boolean isStar = (new Random())
                                            .nextBoolean();
                                        final Map itemMaps =
                                            DatabaseManager.itemsToMaps(items);
                                        final HashMap<String, Object> map = new HashMap<String, Object>();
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
                                        map.put(
                                            "games/" + game.getKey(),
                                            null
                                        );
                                        CoinflipScreen.this.game.backend.api.updateValues(
                                            "coinflip",
                                            map,
                                            new SnapshotCallback() {
                                                @Override
                                                @SuppressWarnings({ "rawtypes", "unchecked" })
                                                public final void onSnapshot(
                                                    final Snapshot data
                                                ) {
                                                    if (data != null) {
                                                        CoinflipScreen.this.game.adController
                                                            .showError(
                                                                CoinflipScreen.this.game.styleStore
                                                                    .translate(
                                                                        "gaming_coinflip_not_available_info"
                                                                    )
                                                            );
                                                        CoinflipScreen.this.pendingMyGame = null;
                                                        CoinflipScreen.this.game.screenManager.spinWheel.items
                                                            .addAll(list);
                                                        CoinflipScreen.this.game.screenManager.spinWheel.refresh();
                                                        if (CoinflipScreen.this.isCurrent()
                                                            && CoinflipScreen.this.selectedGameKey != null
                                                            && CoinflipScreen.this.selectedGameKey
                                                                .equals(game.getKey())) {
                                                            Gdx.app.a(new Runnable() {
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
                                                        Gdx.app.a(new Runnable() {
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
                        CoinflipScreen.this.pendingPopup = dialog.root;
                    }
                });
                bottom.e(playButton)
                    .b(220.0f);
                final TextButton b_cancel = new TextButton(CoinflipScreen.this.game.styleStore.translate("cancel"), CoinflipScreen.this.game.skin, "imageSmallShadow");
                b_cancel.a(new e() {
                    @Override
                    public final void b(final f f, final float v, final float v1) {
                        CoinflipScreen.this.show();
                    }
                });
                bottom.e(b_cancel).f(130.0f);
                infoRow.e(bottom).i().g().g(30.0f);
            }
        });
        gameRowInner.e(button);
        gameRow.e(gameRowInner).i().b();
        gameRow.x();
        gameRow.e(
            new d(this.game.skin.b("orange"))
        ).j().c()
            .c(4.0f);
        this.gamesTable.e(gameRow).j().c().g(40.0f);
        this.gamesTable.x();
    }

    // Seven star/planet flips that slow down; without cancelCycle it ends on the planet side
    private com.badlogic.gdx.scenes.scene2d.a_2 createCoinSpinAction(
        final d coin,
        final boolean cancelCycle
    ) {
        final o seq =
            new o();
        float n = 0.1f;
        for (int i = 0; i < 7; ++i) {
            final o loop =
                new o();
            loop.a(shrinkAction(coin.h_3 + 230.0f, coin.j_3, n));
            loop.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(new Runnable() {
                @Override
                public final void run() {
                    coin.a(
                        CoinflipScreen.this.game.skin
                            .b("coin_planet")
                    );
                }
            }));
            loop.a(growAction(coin.h_3 + 230.0f, coin.j_3, n));
            loop.a(shrinkAction(coin.h_3 + 230.0f, coin.j_3, n));
            loop.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(new Runnable() {
                @Override
                public final void run() {
                    coin.a(
                        CoinflipScreen.this.game.skin
                            .b("coin_star")
                    );
                }
            }));
            loop.a(growAction(coin.h_3 + 230.0f, coin.j_3, n));
            seq.a(loop);
            n += 0.03f;
        }
        if (!cancelCycle) {
            seq.a(shrinkAction(coin.h_3 + 230.0f, coin.j_3, n));
            seq.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(new Runnable() {
                @Override
                public final void run() {
                    coin.a(
                        CoinflipScreen.this.game.skin
                            .b("coin_planet")
                    );
                }
            }));
            seq.a(growAction(coin.h_3 + 230.0f, coin.j_3, n));
        }
        return seq;
    }

    // Narrows the actor's width to zero around its center over the given duration
    private static com.badlogic.gdx.scenes.scene2d.a_2 shrinkAction(
        final float initialPos,
        final float initialSize,
        final float duration
    ) {
        return new com.badlogic.gdx.scenes.scene2d.a_2() {
            float remaining = duration;

            @Override
            public final boolean a(final float delta) {
                this.remaining -= delta;
                if (this.remaining <= 0.0f) {
                    a.b(initialPos + initialSize / 2.0f);
                    a.d(0.0f);
                    return true;
                }
                final float newSize = initialSize * (this.remaining / duration);
                a.b(initialPos + (initialSize / 2.0f - newSize / 2.0f));
                a.d(newSize);
                return false;
            }
        };
    }

    // Widens the actor from zero to the given width around its center over the given duration
    private static com.badlogic.gdx.scenes.scene2d.a_2 growAction(
        final float initialPos,
        final float finalSize,
        final float duration
    ) {
        return new com.badlogic.gdx.scenes.scene2d.a_2() {
            float elapsed = 0.0f;

            @Override
            public final boolean a(final float delta) {
                this.elapsed += delta;
                if (this.elapsed >= duration) {
                    a.b(initialPos);
                    a.d(finalSize);
                    return true;
                }
                final float newSize = finalSize * (this.elapsed / duration);
                a.b(initialPos + (finalSize / 2.0f - newSize / 2.0f));
                a.d(newSize);
                return false;
            }
        };
    }

    @Override
    public final void onDisconnected() {
        if (this.pendingPopup != null) {
            this.pendingPopup.a();
        }
    }

    private void showGameDetail(final CoinflipMyGame game) {
        this.root.d();
        this.root.y().k_();
        this.mode = Mode.GAME_DETAIL;
        this.selectedGameKey = game.getKey();
        final g cards =
            new g(this.game.skin);
        cards.y();
        cards.a("separatorBlue");
        final List<WearItem> items = new ArrayList<WearItem>();
        float sum = 0f;
        for (final InvItemData i : game.getItems()) {
            final WearItem item = (WearItem) this.game.settings.items[i.getId()].restore(i, this.game.settings);
            items.add(item);
            cards.e(item.createView(this.game.styleFactory));
            cards.x();
            sum += item.getWearValue();
        }
        final ScrollPane scrollPane = new ScrollPane(cards);
        this.root.e(scrollPane).k().d().b(296.0f);
        final g infoRow = new g(this.game.skin);
        infoRow.y();
        Label label = null;
        if (game.isWinnerStar() != null) {
            if (game.isCoinStar()) {
                label = new Label(
                    this.game.backend.userPaths.userData.getName(),
                    this.game.skin
                );
                infoRow.e(label).e(30.0f);
                infoRow.x();
                label = new Label("[#ff8f00]VS[]", this.game.skin, "large");
                infoRow.e(label);
                infoRow.x();
                label = new Label(game.getOtherName(), this.game.skin);
                infoRow.e(label);
                infoRow.x();
            } else {
                label = new Label(game.getOtherName(), this.game.skin);
                infoRow.e(label).e(30.0f);
                infoRow.x();
                label = new Label("[#ff8f00]VS[]", this.game.skin, "large");
                infoRow.e(label);
                infoRow.x();
                label = new Label(
                    this.game.backend.userPaths.userData.getName(),
                    this.game.skin
                );
                infoRow.e(label);
                infoRow.x();
            }
        } else {
            label = new Label(
                this.game.styleStore.translateFormat(
                    "gaming_coinflip_player_game",
                    this.game.backend.userPaths.userData.getName()
                ),
                this.game.skin
            );
            infoRow.e(label).e(30.0f);
            infoRow.x();
            label = new Label(
                this.game.styleStore.translateFormat(
                    "items_info",
                    game.getItems().size(),
                    RankProgress.formatXp(sum)
                ),
                this.game.skin,
                "smallShadow"
            );
            infoRow.e(label).e(10.0f);
        }
        this.root.e(infoRow).i().b();
        final d icon_coin_planet =
            new d(this.game.skin.b("coin_planet"));
        icon_coin_planet.a(
            484.0f - icon_coin_planet.j_3 / 2.0f + 230.0f,
            508.0f - icon_coin_planet.k_3 / 2.0f
        );
        infoRow.c(icon_coin_planet);
        final d icon_coin_star =
            new d(this.game.skin.b("coin_star"));
        icon_coin_star.a(
            484.0f - icon_coin_star.j_3 / 2.0f - 230.0f,
            508.0f - icon_coin_star.k_3 / 2.0f
        );
        infoRow.c(icon_coin_star);
        if (game.isWinnerStar() == null) {
            final d coinSelect =
                new d(this.game.skin.b("coin_selected"));
            coinSelect.a(com.badlogic.gdx.scenes.scene2d.a.a_2.b(com.badlogic.gdx.scenes.scene2d.a.a_2.a()));
            coinSelect.g();
            if (game.isCoinStar()) {
                coinSelect.a(
                    icon_coin_star.h_3 + icon_coin_star.j_3 / 2.0f
                        - coinSelect.j_3 / 2.0f,
                    icon_coin_star.i_3 + icon_coin_star.k_3 / 2.0f
                        - coinSelect.k_3 / 2.0f
                );
            } else {
                coinSelect.a(
                    icon_coin_planet.h_3 + icon_coin_planet.j_3 / 2.0f
                        - coinSelect.j_3 / 2.0f,
                    icon_coin_planet.i_3 + icon_coin_planet.k_3 / 2.0f
                        - coinSelect.k_3 / 2.0f
                );
            }
            infoRow.c(coinSelect);
            infoRow.x();
            final g s_buttons =
                new g();
            final TextButton declineButton =
                new TextButton(
                    this.game.styleStore.translate("decline"),
                    this.game.skin, "imageRed"
                );
            declineButton.f(30.0f);
            declineButton.a(new e() {
                @Override
                @SuppressWarnings({ "rawtypes", "unchecked" })
                public final void b(final f f, final float n, final float n2) {
                    CoinflipScreen.this.game.styleFactory
                        .playSound(Assets.clickSound);
                    final Map<String, Object> values = new HashMap<String, Object>();
                    values.put("players/"
                        + CoinflipScreen.this.game.backend.userPaths.userId + "/"
                        + game.getKey(), null);
                    values.put("games/" + game.getKey(), null);
                    CoinflipScreen.this.game.backend.api.updateValues("coinflip", values, new SnapshotCallback() {
                        @Override
                        public final void onSnapshot(final Snapshot d) {
                            if (d != null) {
                                CoinflipScreen.this.game.adController
                                    .showError("Failed to decline Game!");
                            } else {
                                CoinflipScreen.this.game.screenManager.spinWheel.items
                                    .addAll(items);
                                CoinflipScreen.this.game.screenManager.spinWheel
                                    .refresh();
                            }
                        }
                    });
                    CoinflipScreen.this.show();
                }
            });
            s_buttons.e(declineButton);
            final TextButton b_cancel =
                new TextButton(
                    this.game.styleStore.translate("cancel"),
                    this.game.skin, "imageSmallShadow"
                );
            b_cancel.a(new e() {
                @Override
                public final void b(
                    final f f, final float n, final float n2
                ) {
                    CoinflipScreen.this.game.styleFactory
                        .playSound(Assets.clickSound);
                    CoinflipScreen.this.show();
                }
            });
            s_buttons.e(b_cancel).f(100.0f);
            infoRow.e(s_buttons).i().g().g(30.0f);
        } else {
            if (game.isCoinStar() == game.isWinnerStar()) {
                // Won: the entry is removed and the pot is added to the inventory
                this.game.backend.api.readChild("coinflip/players/"
                    + this.game.backend.userPaths.userId + "/" + game.getKey(),
                    new SnapshotCallback() {
                        @Override
                        public final void onSnapshot(final Snapshot d) {
                            if (d != null) {
                                return;
                            }
                            @SuppressWarnings("rawtypes")
                            final List refund =
                                new ArrayList();
                            for (final InvItemData data : game.getItems()) {
                                refund.add(CoinflipScreen.this.game.settings.items[data.getId()].restore(data, CoinflipScreen.this.game.settings));
                            }
                            CoinflipScreen.this.game.screenManager.spinWheel.items
                                .addAll(refund);
                            CoinflipScreen.this.game.screenManager.spinWheel
                                .refresh();
                            CoinflipScreen.this.game.screenManager.support.questManager
                                .progress(
                                    QuestType.COINFLIP
                                );
                        }
                    });
            } else {
                this.game.backend.api.readChild("coinflip/players/"
                    + this.game.backend.userPaths.userId + "/" + game.getKey(),
                    null);
            }
            final boolean winnerStar = game.isWinnerStar();
            final Runnable finalRunnable = new Runnable() {
                @Override
                public final void run() {
                    String msg = CoinflipScreen.this.game.styleStore
                        .translate("gaming_coinflip_lost");
                    if (game.isCoinStar() == game.isWinnerStar()) {
                        msg = CoinflipScreen.this.game.styleStore
                            .translate("gaming_coinflip_won");
                    }
                    final Label resultLabel =
                        new Label(msg, CoinflipScreen.this.game.skin, "large");
                    resultLabel.q_2.L = 0.0f;
                    resultLabel
                        .a(
                            com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                                1.0f, 2.0f, null
                            )
                        );
                    resultLabel.a(
                        484.0f - resultLabel.j_3 / 2.0f, 200.0f
                    );
                    infoRow.c(resultLabel);
                    final TextButton button =
                        new TextButton(
                            CoinflipScreen.this.game.styleStore
                                .translate("proceed"),
                            CoinflipScreen.this.game.skin, "imageSmallShadow"
                        );
                    button.a(
                        484.0f - button.j_3 / 2.0f, 30.0f
                    );
                    button.f(30.0f);
                    button.a(new e() {
                        @Override
                        public final void b(
                            final f f,
                            final float v, final float v1
                        ) {
                            CoinflipScreen.this.show();
                        }
                    });
                    button.q_2.L = 0.0f;
                    button.a(
                        com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                            com.badlogic.gdx.scenes.scene2d.a.a_2.a(1.0f),
                            com.badlogic.gdx.scenes.scene2d.a.a_2.a(1.0f, 2.0f, null)
                        )
                    );
                    infoRow.c(button);
                }
            };
            icon_coin_planet.a(
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(-230.0f, 0.0f, 1.4f, null)
            );
            final o seq = new o();
            seq.a(
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(230.0f, 0.0f, 1.4f, null)
            );
            seq.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(1.0f));
            seq.a(
                com.badlogic.gdx.scenes.scene2d.a.a_2.a(
                    new Runnable() {
                        @Override
                        public final void run() {
                            icon_coin_planet.a();
                        }
                    }
                )
            );
            seq.a(
                CoinflipScreen.this.createCoinSpinAction(
                    icon_coin_star, winnerStar
                )
            );
            seq.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(finalRunnable));
            icon_coin_star.a(seq);

        }
    }

}
