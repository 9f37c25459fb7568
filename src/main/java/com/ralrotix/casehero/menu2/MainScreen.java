package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.ralrotix.casehero.CaseHero;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.MarketData;
import com.ralrotix.casehero.backend.entities.ReceivalData;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.core.GameState;
import com.ralrotix.casehero.core.MessageController;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.VariantItem;
import com.ralrotix.casehero.item.WeaponBundle;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.menu.ChatEmojiToggleListener;
import com.ralrotix.casehero.menu.ChatExpandListener;
import com.ralrotix.casehero.menu.ChatPanel;
import com.ralrotix.casehero.menu.ChatRestoreListener;
import com.ralrotix.casehero.menu.CloudSaveMenu;
import com.ralrotix.casehero.menu.DailyRewardMenu;
import com.ralrotix.casehero.menu.IapMenu;
import com.ralrotix.casehero.menu.MainMenu;
import com.ralrotix.casehero.menu.ManagedScreen;
import com.ralrotix.casehero.menu.PlayButtonListener;
import com.ralrotix.casehero.menu.PoweredByListener;
import com.ralrotix.casehero.menu.QuestScreen;
import com.ralrotix.casehero.menu.RankHeaderListener;
import com.ralrotix.casehero.menu.RankProgress;
import com.ralrotix.casehero.menu.RedeemCodeScreen;
import com.ralrotix.casehero.menu.SettingsScreen;
import com.ralrotix.casehero.menu.ShopScreen;
import com.ralrotix.casehero.menu.TradeMenu;
import com.ralrotix.casehero.menu.WatchAdScreen;
import com.ralrotix.casehero.caseopening.InventoryScreen;
import com.ralrotix.casehero.coinflip.GamingMenu;
import com.ralrotix.casehero.crash.ui.CrashGraph;
import com.ralrotix.casehero.crash.ui.CrashScreen;
import com.ralrotix.casehero.menu.marketplace.MarketDataCallback;
import com.ralrotix.casehero.menu.marketplace.MarketListener;
import com.ralrotix.casehero.marketplace.MarketplaceMenu2;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;
import com.ralrotix.casehero.menu.marketplace.MyItemsListener;
import com.ralrotix.casehero.menu.marketplace.SellListener;
import com.ralrotix.casehero.widgets.ExpBar;
import com.ralrotix.casehero.widgets.MusicPlayerItem;
import com.ralrotix.casehero.widgets2.ItemsPopupRunnable;
import com.ralrotix.casehero.widgets2.ReceivedPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MainScreen extends BaseScreen {

    private TiledDrawable background;
    private boolean needsInit = true;

    public Stage stage;
    public ManagedScreen sidebar;
    public RankProgress rankPanel;
    public MainMenu mainMenu;
    public InventoryScreen spinWheel;
    public GamingMenu crashGame;
    SettingsScreen profile;
    RedeemCodeScreen rankings;
    TradeMenu friends;
    IapMenu inventory;
    CloudSaveMenu trade;
    public QuestScreen support;
    ChatPanel chat;
    ShopScreen shop;
    MarketplaceScreen marketplace;
    WatchAdScreen quests;
    private OrthographicCamera viewport;
    private Table rootTable;

    public MainScreen(CaseHero caseHero) {
        super(caseHero);

        this.viewport = new OrthographicCamera(1920, 1080);
        this.stage = new Stage(new ScreenViewport(viewport), caseHero.batch);
        addProcessor(stage);
        caseHero.backend.api.whenReady(new DatabaseManager.Action() {
            @Override
            public final void run() {
                if (!game.backend.api.hasNode("receivalChannel")) {
                    String path = "receivalChannel/" + game.backend.userPaths.userId + "/";
                    game.backend.api.subscribe(path, ReceivalData.class,
                            new ReceivalCallback(MainScreen.this, path), "receivalChannel");
                }

                int signInCount = game.gameState.gameData.getSignInCount();
                GameState gameState = game.gameState;
                int signInCount2 = signInCount + 1;
                gameState.gameData.setSignInCount(signInCount2);
                game.gameState.saveGame();
                if (signInCount2 % 5 == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("savedData/exp", game.gameState.exp.get());
                    map.put("savedData/heroCoins", game.gameState.heroCoins.get());
                    map.put("savedData/cash", game.gameState.cash.get() + game.screenManager.spinWheel.inventoryValue);
                    game.backend.api.setValue("users/" + game.backend.userPaths.userId, map, null);
                }

                if (!game.gameState.gameData.isShowedOnce()) {
                    game.adController.showMessage("EULA", "[#ff8f00]This game requires that you agree to the following terms and can only be played so.[]\n" +
                            "\n" +
                            "[#ff8f00]-[] Abusing any bugs and glitches are not tolerated. If the user finds a way to gain unfair\n" +
                            "  advantage it is obliged to report it as soon as it is discovered.\n" +
                            "[#ff8f00]-[] Cheating and/or using any third party software to gain advantage is not allowed.\n" +
                            "  It will result in a permanent suspension.\n" +
                            "  [#ff8f00]-[] Abusing other users and posting objectionable content\n" +
                            "  is forbidden no tolerance applied.");
                    GameState gameStateSaved = game.gameState;
                    gameStateSaved.gameData.setShowedOnce(true);
                    gameStateSaved.saveGame();
                }
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        if (needsInit) {
            background = new TiledDrawable((TextureRegionDrawable) game.skin.b("bg"));

            rootTable = new Table(game.skin);
            rootTable.d(1330.0F);
            rootTable.e(1080.0F);
            rootTable.a(viewport.a.a + 960.0F - 1330.0F, viewport.a.b - 540.0F);
            stage.a(rootTable);

            rankPanel = new RankProgress(game, stage);
            mainMenu = new MainMenu(game, stage);
            mainMenu.listener = new MainMenu.MenuListener() {
                @Override
                public final void onRefresh() {
                    game.styleFactory.playSound(Assets.CLICK_SOUND);

                    final Table promo = new Table(game.skin);
                    promo.a("transpGreyBg");
                    promo.ad = true;
                    promo.a(new ClickListener() {
                        @Override
                        public final void clicked(InputEvent event, float x, float y) {
                            promo.a();
                            if (game.styleFactory.isLoaded(Assets.PROMO_ATLAS.fileName)) {
                                game.styleFactory.unload(Assets.PROMO_ATLAS.fileName);
                            }
                        }
                    });
                    promo.e_3 = Touchable.enabled;

                    Table promoRow = new Table();

                    if (!game.styleFactory.isLoaded(Assets.PROMO_ATLAS.fileName)) {
                        game.styleFactory.load(Assets.PROMO_ATLAS);
                        game.styleFactory.finishLoading();
                    }

                    Image knifeImage = new Image(game.styleFactory.addLocaleCharacters(Assets.PROMO_ATLAS).a("knifegame_promo"));
                    knifeImage.a(new ClickListener() {
                        @Override
                        public final void clicked(InputEvent event, float x, float y) {
                            game.styleFactory.playSound(Assets.GAME_START_SOUND);
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    if (game.styleFactory.isLoaded(Assets.PROMO_ATLAS.fileName)) {
                                        game.styleFactory.unload(Assets.PROMO_ATLAS.fileName);
                                    }
                                    game.styleFactory.load(Assets.KNIFE_GAME_ATLAS);
                                    game.styleFactory.load(Assets.KNIFE_GAME_SOUNDS);
                                    game.styleFactory.load(Assets.MINIGAME_ASSETS);
                                    game.styleFactory.finishLoading();
                                    game.screenManager.stage.c();
                                    mainMenu.selectedItem = MainMenu.MenuItem.inventory;
                                    game.setScreen(new KnifeGameScreen(game));
                                }
                            });
                        }
                    });
                    promoRow.e(knifeImage).f(53.0F);
                    if (game.screenManager.rankPanel.rankIndex < 4) {
                        // Locked: greyed out promo with the required rank badge on top
                        Sprite flappyImage = new Sprite(game.styleFactory.addLocaleCharacters(Assets.PROMO_ATLAS).a("flappygame_promo"));
                        flappyImage.a(Color.valueOf("424343"));
                        Actor flappyBadge = new Image(game.screenManager.rankPanel.rankIcons[4]);
                        flappyBadge.e_3 = Touchable.disabled;
                        promoRow.e(new Stack(new Image(new SpriteDrawable(flappyImage)), new Container(flappyBadge))).f(100.0F).e(35.0F);
                    } else {
                        Image flappyImage = new Image(game.styleFactory.addLocaleCharacters(Assets.PROMO_ATLAS).a("flappygame_promo"));
                        flappyImage.a(new ClickListener() {
                            @Override
                            public final void clicked(InputEvent event, float x, float y) {
                                game.styleFactory.playSound(Assets.GAME_START_SOUND);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (game.styleFactory.isLoaded(Assets.PROMO_ATLAS.fileName)) {
                                            game.styleFactory.unload(Assets.PROMO_ATLAS.fileName);
                                        }
                                        game.styleFactory.load(Assets.FLAPPY_GAME_ATLAS);
                                        game.styleFactory.load(Assets.MINIGAME_ASSETS);
                                        game.styleFactory.load(Assets.FLAPPY_GAME_SOUNDS);
                                        game.styleFactory.finishLoading();
                                        game.screenManager.stage.c();
                                        mainMenu.selectedItem = MainMenu.MenuItem.inventory;
                                        game.setScreen(new FlappyGameScreen(game));
                                    }
                                });
                            }
                        });
                        promoRow.e(flappyImage).f(100.0F).e(35.0F);
                    }

                    if (game.screenManager.rankPanel.rankIndex < 8) {
                        Sprite bunnyImage = new Sprite(game.styleFactory.addLocaleCharacters(Assets.PROMO_ATLAS).a("bunnyhopgame_promo"));
                        bunnyImage.a(Color.valueOf("424343"));
                        Actor bunnyBadge = new Image(game.screenManager.rankPanel.rankIcons[8]);
                        bunnyBadge.e_3 = Touchable.disabled;
                        promoRow.e(new Stack(new Image(new SpriteDrawable(bunnyImage)), new Container(bunnyBadge))).f(23.0F).g(10.0F);
                    } else {
                        Image bunnyImage = new Image(game.styleFactory.addLocaleCharacters(Assets.PROMO_ATLAS).a("bunnyhopgame_promo"));
                        bunnyImage.a(new ClickListener() {
                            @Override
                            public final void clicked(InputEvent event, float x, float y) {
                                game.styleFactory.playSound(Assets.GAME_START_SOUND);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (game.styleFactory.isLoaded(Assets.PROMO_ATLAS.fileName)) {
                                            game.styleFactory.unload(Assets.PROMO_ATLAS.fileName);
                                        }
                                        game.styleFactory.load(Assets.BUNNY_GAME_ATLAS);
                                        game.styleFactory.load(Assets.BUNNY_GAME_SOUNDS);
                                        game.styleFactory.load(Assets.MINIGAME_ASSETS);
                                        game.styleFactory.finishLoading();
                                        game.screenManager.stage.c();
                                        mainMenu.selectedItem = MainMenu.MenuItem.inventory;
                                        game.setScreen(new BunnyHopGameScreen(game));
                                    }
                                });
                            }
                        });
                        promoRow.e(bunnyImage).f(23.0F).g(10.0F);
                    }

                    promo.e(new ScrollPane(promoRow));
                    stage.a(promo);
                }

                @Override
                public final void onSelected(final int item) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public final void run() {
                            if (item != MainMenu.MenuItem.chat) {
                                game.backend.activity.update();
                            }
                        }
                    });

                    switch (item) {
                        case MainMenu.MenuItem.chat: {
                            if (chat.game.backend.userPaths == null) {
                                chat.game.adController.showInfo(chat.game.styleStore.format("requirement_sign_in", chat.game.styleStore.translate("menu_chat")));
                                break;
                            }
                            if (chat.chatWindow == null) {
                                chat.suppressClose = true;
                                if (chat.game.gameState.gameData.getLanguages() == null) {
                                    List<Integer> indices = new ArrayList<>();
                                    indices.add(Integer.valueOf(ChatPanel.defaultLanguageIndex()));
                                    chat.game.gameState.setLanguages(indices);
                                }

                                if (chat.language == null) {
                                    chat.language = ChatPanel.Language.values()[((Integer) chat.game.gameState.gameData.getLanguages().get(0)).intValue()];
                                }

                                chat.chatWindow = new Window("", chat.game.skin);
                                chat.chatWindow.c(620.0F, 578.0F);
                                chat.chatWindow.k_().y();
                                chat.rootTable = new Table();
                                chat.autoScroll = true;
                                chat.buildMessages();
                                Button resizeButton = new Button(chat.game.skin, "resize");
                                resizeButton.c(120.0F, 120.0F);
                                resizeButton.f_3 = false;
                                resizeButton.a(chat.chatWindow.j_3 - 112.0F, 0.0F);
                                resizeButton.a(new ChatRestoreListener(chat, resizeButton));
                                chat.chatWindow.c(resizeButton);
                                chat.chatWindow.x = 200;
                                chat.chatWindow.a(0.0F, 502.0F);
                                chat.languageTable = new Table();
                                chat.languageTable.k_();
                                chat.buildLanguageButtons();
                                chat.chatWindow.e(chat.rootTable).i().b().a(3);
                                chat.stage.a(chat.chatWindow);
                                chat.buildEmojiPane();
                                chat.emojiPane.l_();
                                ScrollPane emojiScroll = (ScrollPane) chat.emojiPane.b;
                                emojiScroll.l_();
                                emojiScroll.i(1.0F);
                                chat.chatWindow.x();
                                chat.buildInput();
                                chat.chatWindow.e(chat.languageTable).j().c();
                                Image emojiButton = new Image(chat.game.skin.b("emoji_icon"));
                                emojiButton.a(new ChatEmojiToggleListener(chat));
                                chat.chatWindow.e(emojiButton).a(70.0F).d(20.0F);
                                Image settingsButton = new Image(chat.game.skin.b("settings"));
                                settingsButton.a(new ChatExpandListener(chat, resizeButton, settingsButton, emojiButton));
                                chat.chatWindow.e(settingsButton).a(70.0F);
                                break;
                            }
                            chat.suppressClose = false;
                            chat.showWindow();
                            break;
                        }
                        case MainMenu.MenuItem.trade:
                            friends.show();
                            break;
                        case MainMenu.MenuItem.settings:
                            profile.show();
                            break;
                        case MainMenu.MenuItem.cloudSave:
                            trade.show();
                            break;
                        case MainMenu.MenuItem.inventory:
                            spinWheel.show();
                            break;
                        case MainMenu.MenuItem.shop:
                            shop.show();
                            break;
                        case MainMenu.MenuItem.quests:
                            support.show();
                            break;
                        case MainMenu.MenuItem.redeemCode:
                            rankings.show();
                            break;
                        case MainMenu.MenuItem.gaming:
                            crashGame.show();
                            break;
                        case MainMenu.MenuItem.marketplace: {
                            MarketplaceScreen market = marketplace;
                            if (market.game.backend.userPaths == null) {
                                market.game.adController.showInfo(market.game.styleStore.format("requirement_sign_in", market.game.styleStore.translate("menu_marketplace")));
                                break;
                            }
                            if (!market.visible) {
                                if (market.game.platform.versionCode != null && market.game.backend.version != null) {
                                    if (market.game.platform.versionCode.intValue() < market.game.backend.version.intValue()) {
                                        market.game.adController.showInfo(market.game.styleStore.format("requirement_update", market.game.styleStore.translate("menu_marketplace")));
                                        break;
                                    }
                                    if (!market.available && market.loaded) {
                                        market.game.adController.showInfo(market.game.styleStore.format("error_not_available", market.game.styleStore.translate("menu_marketplace")));
                                        break;
                                    }
                                    if (!market.connected) {
                                        market.game.adController.showWarning(market.game.styleStore.translate("error_no_connection"));
                                        break;
                                    }
                                    if (!market.active) {
                                        market.game.backend.api.fetch(market.game.backend.userPaths.getMarketPath(), MarketData.class, new MarketDataCallback(market));
                                        market.active = true;
                                    }

                                    if (market.game.gameState.gameData.isCloudSaving()) {
                                        market.game.adController.showMessage(market.game.styleStore.translate("menu_cloud_save"), market.game.styleStore.translate("cloud_save_warning_msg"));
                                    }

                                    market.visible = true;
                                    market.overlay = new Table(market.game.skin);
                                    market.overlay.a("transpDarkBg");
                                    market.overlay.e_3 = Touchable.enabled;
                                    market.overlay.ad = true;
                                    market.stage.a(market.overlay);
                                    Table mainContainer = new Table(market.game.skin);
                                    mainContainer.a("main_container");
                                    market.overlay.e(mainContainer).k().d();
                                    Table coinRow = new Table();
                                    market.coinLabel = new Label("[#ff8f00]" + market.game.gameState.heroCoins.get() + "[] " + market.game.styleStore.translate("hero_coins"), market.game.skin);
                                    coinRow.e(market.coinLabel).d(20.0F).h(10.0F);
                                    coinRow.e(new Image(market.game.skin.b("hero_coin")));
                                    mainContainer.e(coinRow);
                                    mainContainer.x();
                                    mainContainer.e(new Image(market.game.skin.b("red"))).j().c().c(4.0F);
                                    mainContainer.x();
                                    mainContainer.e(market.root).b(1084.0F).k().d();
                                    market.marketplaceButton = new TextButton(market.game.styleStore.translate("close"), market.game.skin);
                                    market.marketplaceButton.c(150.0F, 110.0F);
                                    market.marketplaceButton.a(1308.0F, 952.0F);
                                    market.overlay.c(market.marketplaceButton);
                                    market.menu.build();
                                    MarketplaceMenu2 menuButtons = market.buttons;
                                    Table overlay = market.overlay;
                                    Table buttonsContainer = new Table(menuButtons.game.skin);
                                    buttonsContainer.a("main_container");
                                    Table buttonsTable = new Table(menuButtons.game.skin);
                                    buttonsTable.a("blue");
                                    menuButtons.marketButton = new TextButton("[#ff1744]" + menuButtons.game.styleStore.translate("marketplace_menu_market") + "[]", menuButtons.game.skin);
                                    menuButtons.marketButton.g(40.0F).i(40.0F).h(20.0F).j(20.0F);
                                    buttonsTable.e(menuButtons.marketButton);
                                    buttonsTable.x();
                                    buttonsTable.e(new Image(menuButtons.game.skin.b("separatorBlue"))).j().c().c(4.0F);
                                    buttonsTable.x();
                                    TextButton myItemsButton = new TextButton(menuButtons.game.styleStore.translate("marketplace_menu_my_items"), menuButtons.game.skin);
                                    myItemsButton.H = 1;
                                    myItemsButton.g(40.0F).i(40.0F).h(20.0F).j(20.0F);
                                    buttonsTable.e(myItemsButton);
                                    buttonsTable.x();
                                    buttonsTable.e(new Image(menuButtons.game.skin.b("separatorBlue"))).j().c().c(4.0F);
                                    buttonsTable.x();
                                    menuButtons.sellButton = new TextButton(menuButtons.game.styleStore.translate("marketplace_menu_sell"), menuButtons.game.skin);
                                    menuButtons.sellButton.H = 1;
                                    menuButtons.sellButton.g(40.0F).i(40.0F).h(20.0F).j(20.0F);
                                    buttonsTable.e(menuButtons.sellButton);
                                    menuButtons.marketButton.a(new MarketListener(menuButtons, myItemsButton));
                                    myItemsButton.a(new MyItemsListener(menuButtons, myItemsButton));
                                    menuButtons.sellButton.a(new SellListener(menuButtons, myItemsButton));
                                    buttonsContainer.e(buttonsTable);
                                    Table sidePanel = new Table();
                                    sidePanel.e(buttonsContainer);
                                    sidePanel.c(418.0F, 1080.0F);
                                    sidePanel.a(0.0F, 540.0F - sidePanel.k_3 / 2.0F);
                                    overlay.c(sidePanel);
                                    break;
                                }
                                market.game.adController.showInfo(market.game.styleStore.translate("requirement_version_code"));
                            }
                            break;
                        }
                        case MainMenu.MenuItem.watchVideo:
                            quests.show();
                            break;
                        case MainMenu.MenuItem.iap:
                            inventory.show();
                            break;
                        case MainMenu.MenuItem.settingsIcon:
                            chat.buildSettings();
                            break;
                        default:
                            break;
                    }
                    game.styleFactory.playSound(Assets.CLICK_SOUND);
                }

                @Override
                public final void onDeselected(int menuItem) {
                    switch (menuItem) {
                        case MainMenu.MenuItem.inventory:
                            rankPanel.updateCoins();
                            break;
                        default:
                            break;
                    }
                }
            };
            spinWheel = new InventoryScreen(game, rootTable, new InventoryScreen.ScrollCallback() {
                @Override
                public final void onScroll(float amount) {
                    rankPanel.addXp(amount, true);
                }
            });
            shop = new ShopScreen(game, rootTable);
            crashGame = new GamingMenu(game, rootTable);
            marketplace = new MarketplaceScreen(game, stage);
            chat = new ChatPanel(game, rootTable);
            new DailyRewardMenu(game, stage);
            profile = new SettingsScreen(game, rootTable);
            rankings = new RedeemCodeScreen(game, rootTable);
            friends = new TradeMenu(game, rootTable);
            quests = new WatchAdScreen(game, rootTable);
            inventory = new IapMenu(game, rootTable);
            trade = new CloudSaveMenu(game, rootTable);
            support = new QuestScreen(game, rootTable);
            if (game.gameState.gameData.isAdConsent() == null) {
                MessageController messageController = game.adController;
                MessageController.ConsentListener listener = new MessageController.ConsentListener() {
                    @Override
                    public final void onAccept() {
                        game.gameState.setAdConsent(true);
                        game.gameState.saveGame();
                    }

                    @Override
                    public final void onDecline() {
                        game.gameState.setAdConsent(false);
                        game.gameState.saveGame();
                    }
                };

                Gdx.app.postRunnable(new MessageController.AgreeDialog(messageController, "Personalize Your Ad Experience",
                        "Appodeal and it's partners may collect and process personal data such as device\n" +
                                "identifiers, location data, and other demographic and interest data to provide\n" +
                                "advertising experience tailored to you.\n" +
                                "\n" +
                                "[#ff8f00]By agreeing you are confirming that you are over the age of 16\n" +
                                "and would like a personalized ad experience.[]", listener));
            }

            needsInit = false;
        }

        if (rootTable.a == null) {
            stage.a(rootTable);
        }

        RankProgress rank = rankPanel;
        if (rank.rankIcons == null) {
            rank.rankIcons = new com.badlogic.gdx.graphics.g2d.m[]{
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_silver_one"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_silver_two"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_silver_three"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_silver_four"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_silver_elite"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_silver_elite_master"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_gold_one"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_gold_two"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_gold_three"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_gold_master"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_mg_one"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_mg_two"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_mge"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_dmg"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_le"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_lem"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_supreme"),
                    rank.game.styleFactory.addLocaleCharacters(Assets.RANKS_ATLAS).a("rank_tge")};
        }
        rank.container = new Table(rank.game.skin);
        rank.container.d(620.0F);
        rank.container.e(335.0F);
        rank.container.a(rank.stage.b.a.a.a - 960.0F, rank.stage.b.a.a.b + 540.0F - 335.0F);
        rank.container.a("main_container");
        rank.container.y();
        rank.stage.a(rank.container);
        rank.header = new Table();
        rank.header.a(rank.game.skin.b("blue"));
        rank.header.k_();
        rank.header.e_3 = Touchable.enabled;
        rank.header.a(new RankHeaderListener(rank));
        rank.container.e(rank.header).j().c().c(160.0F);
        rank.expBar = new ExpBar(rank.game.skin);
        rank.rankLabel = new Label(rank.rankNames[0], rank.game.skin, "blueLight");
        rank.rankLabel.n();
        rank.header.e(rank.rankLabel).f(30.0F);
        rank.rankImage = new Image(rank.rankIcons[0]);
        rank.rankImage.e_3 = Touchable.disabled;
        // Centre the rank badge in the header space left of the rank name
        rank.rankImage.a(rank.stage.b.a.a.a - 370.0F - (558.0F - rank.rankLabel.j_3 - 30.0F) / 2.0F - rank.rankImage.j_3 / 2.0F,
                rank.stage.b.a.a.b + 429.0F - rank.rankImage.k_3 / 2.0F);
        rank.updateRankImage();
        rank.stage.a(rank.rankImage);
        rank.container.x();
        rank.container.e(rank.expBar).c().j().c(6.0F);
        rank.container.x();
        rank.cashLabel = new Label("", rank.game.skin, "large");
        rank.updateCash();
        Table balanceTable = new Table();
        balanceTable.e(rank.cashLabel).i();
        Table coinTable = new Table();
        rank.coinLabel = new Label("", rank.game.skin);
        rank.updateCoins();
        coinTable.e(rank.coinLabel).i();
        coinTable.e(new Image(rank.game.skin.b("hero_coin"))).f(10.0F);
        balanceTable.e(coinTable).i();
        rank.container.e(balanceTable).i().b();
        Label label = new Label("[#a4a4a4]Powered by[] Steam", rank.game.skin, "small");
        label.a(200.0F, -22.0F);
        label.a(new PoweredByListener(rank));
        rank.container.c(label);
        rank.poweredByPosition = rank.container.a(null, new Vector2(0.0F, -22.0F));

        MainMenu menu = mainMenu;
        menu.container = new Table(menu.game.skin);
        menu.container.a("main_container");
        menu.container.c(620.0F, 735.0F);
        menu.container.a(menu.stage.b.a.a.a - 960.0F, menu.stage.b.a.a.b - 540.0F);
        menu.container.y();
        Table playTable = new Table(menu.game.skin);
        playTable.a("blue");
        Button button = new Button(menu.game.skin, "play");
        button.a(new PlayButtonListener(menu));
        playTable.e(button).g(-17.0F);
        menu.container.e(playTable).j().c().c(170.0F);
        menu.container.x();
        menu.container.e(new Image(menu.game.skin.b("separatorBlue"))).c().c(4.0F);
        menu.container.x();
        menu.itemsTable = new Table();
        menu.itemsTable.y();
        ScrollPane pane = new ScrollPane(menu.itemsTable);
        pane.a(true, false);
        pane.y();
        pane.Y = 0.0F;
        pane.u.vScrollKnob = menu.game.skin.b("orange");
        pane.u.vScroll = menu.game.skin.b("separatorBlue");
        pane.u.vScroll.i();
        pane.u.vScrollKnob.i();
        pane.c(false);
        pane.b(false);
        menu.container.e(pane).i().b();
        menu.buildItems();
        menu.stage.a(menu.container);
        spinWheel.show();
    }

    @Override
    public final void update(float delta) {
        CrashScreen crash = crashGame.crash;
        if (crash.view != null) {
            CrashGraph view = crash.view;
            if (view.state != 0) {
                if (view.state == CrashGraph.CrashState.ACTIVE) {
                    view.controlPoint.d += 30.0F * delta;
                    if (view.controlPoint.e >= 521.0F) {
                        view.controlPoint.e -= 60.0F * delta;
                    }

                    view.endPoint.d += 10.0F * delta;
                    view.multiplier.add(view.multiplier.get() / 20.0F * delta);
                    if (view.multiplier.get() >= view.crashPoint.get()) {
                        view.crash();
                    } else {
                        view.layout.a(view.font, String.format(Locale.US, "%.2f", Float.valueOf(view.multiplier.get())) + "x");
                    }
                } else if (view.state != CrashGraph.CrashState.CRASHED && view.pendingTime > 0.0F) {
                    // Countdown before the round starts
                    view.pendingTime -= 1.0F * delta;
                    if (view.pendingTime <= 0.0F) {
                        view.pendingTime = 0.0F;
                        view.state = CrashGraph.CrashState.ACTIVE;
                        view.listener.onCashOut();
                    }

                    view.layout.a(view.font, Integer.toString((int) view.pendingTime + 1));
                }
            }
        }

        InventoryScreen wheel = spinWheel;
        if (wheel.musicPlayer.item == null && wheel.musicPlayer.playState == MusicPlayerItem.PlayState.SPINNING) {
            wheel.musicPlayer.act(delta);
        }
        stage.a(delta);
    }

    @Override
    public final void draw() {
        Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        Gdx.gl.glClear(16384);
        game.batch.a(viewport.f);
        game.batch.a();

        float stageWidth = stage.b.b;
        float stageHeight = stage.b.c;
        Color color = game.batch.c();
        color.L = 1.0F;

        game.batch.a(color);
        background.a(game.batch, viewport.a.a - stageWidth / 2.0F, viewport.a.b - stageHeight / 2.0F, stageWidth, stageHeight);
        game.batch.b();
        stage.a();
    }

    public final boolean buyItems(WearItem wearItem, int quantity) {
        float totalPrice = wearItem.getWearValue() * quantity;
        if (wearItem instanceof WeaponBundle) {
            if (game.gameState.heroCoins.get() < totalPrice) {
                return false;
            }

            rankPanel.addCount((int) -totalPrice, true);
        } else if (wearItem instanceof VariantItem) {
            if (game.gameState.heroCoins.get() < totalPrice) {
                return false;
            } else {
                rankPanel.addCount((int) -totalPrice, true);
                spinWheel.items.add(wearItem);
                spinWheel.saveInventory();
            }
        } else {
            if (game.gameState.cash.get() < totalPrice) {
                return false;
            }

            for (int i = 0; i < quantity; i++) {
                spinWheel.items.add(wearItem);
            }

            rankPanel.addXp(-totalPrice, true);
            spinWheel.saveInventory();
        }

        return true;
    }

    public final void showItemPopup(InventoryItem item, int price, ClickListener openListener) {
        ReceivedPopup.showReceivedPopup(rootTable, item, price, game.styleFactory, openListener);
    }

    public final void showItemsPopup(List<? extends InventoryItem> items, int itemsCoinReward,
            ClickListener openListener) {
        Gdx.app.postRunnable(new ItemsPopupRunnable(game.styleFactory, rootTable, itemsCoinReward, items, openListener));
    }

    public final void showLevelUp(InventoryItem reward) {
        ReceivedPopup.showPopup(rootTable, game.styleFactory.addLocaleCharacters(Assets.POPUPS_ATLAS).a("popup_level_up"),
                reward, 5, game.styleFactory, null);
    }

    @Override
    public final void resize(int w, int h) {
        stage.b.a(w, h, false);
    }

    @Override
    public final void dispose() {
        stage.d();
        if (this.shop != null) {
            ShopScreen shop = this.shop;
            if (shop.textureCache != null) {
                for (com.badlogic.gdx.graphics.j texture : shop.textureCache.textures.values()) {
                    texture.d();
                }
            }
        }
    }
}
