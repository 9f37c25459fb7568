/*
 * Runs the main hub screen. One Stage on a pixel-sized viewport holds a rank panel at the top
 * left, the main menu below it, and a shared right-hand root table that every sub-screen
 * (inventory, shop, gaming and the rest) draws into. The constructor installs a sign-in hook that
 * starts the inbox listener, counts sign-ins and shows the terms once. show() builds the
 * sub-screens and the menu listener once, then rebuilds the rank and menu panels on every call,
 * because launching a mini-game clears the stage. update() steps the crash graph and the stage
 * each frame, draw() paints a tiled background under the stage, and buyItems() is the shared
 * purchase path that debits hero coins or cash.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.MarketData;
import com.ralrotix.casehero.backend.entities.ReceivalData;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.AgreeDialog;
import com.ralrotix.casehero.ads.PopupManager;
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
import com.ralrotix.casehero.menu.RefreshListener;
import com.ralrotix.casehero.menu.SteamLinkListener;
import com.ralrotix.casehero.menu.QuestScreen;
import com.ralrotix.casehero.menu.RankInfoListener;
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
import com.ralrotix.casehero.marketplace.MarketplaceScreen.MarketDataCallback;
import com.ralrotix.casehero.marketplace.MarketplaceMenu.MarketListener;
import com.ralrotix.casehero.marketplace.MarketplaceMenu;
import com.ralrotix.casehero.marketplace.MarketplaceScreen;
import com.ralrotix.casehero.marketplace.MarketplaceMenu.MyItemsListener;
import com.ralrotix.casehero.marketplace.MarketplaceMenu.SellListener;
import com.ralrotix.casehero.widgets.StatBar;
import com.ralrotix.casehero.widgets.MusicPlayerItem;
import com.ralrotix.casehero.widgets2.ReceivedItemsPopup;
import com.ralrotix.casehero.widgets2.ReceivedPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MainScreen extends BaseScreen {

    /**
     * Tiled copy of the skin's bg drawable. It is created on the first show() and painted in
     * draw() across the whole viewport, beneath the stage.
     */
    private TiledDrawable background;
    /**
     * Guards the one-time build in show(). The sub-screens, listener and consent prompt are
     * created only while this is true, while the panel construction after that block repeats on
     * every call.
     */
    private boolean needsInit = true;

    /**
     * Single stage for the hub. Sub-screens, popups and overlays attach to it, and the mini-game
     * launchers clear it before switching screens.
     */
    public Stage stage;
    public ManagedScreen currentScreen;
    public RankProgress rankPanel;
    public MainMenu mainMenu;
    public InventoryScreen inventory;
    public GamingMenu gaming;
    public SettingsScreen settings;
    RedeemCodeScreen redeemCode;
    TradeMenu trade;
    IapMenu iap;
    CloudSaveMenu cloudSave;
    public QuestScreen quests;
    ChatPanel chat;
    ShopScreen shop;
    /**
     * Package-private so ReceivalCallback can check visible and refresh the coin display while the
     * marketplace is open.
     */
    MarketplaceScreen marketplace;
    WatchAdScreen watchAd;
    /**
     * Shared by the stage's viewport and the background batch. Every panel position in show() is
     * computed from its position at that moment.
     */
    private OrthographicCamera camera;
    private Table rootTable;

    public MainScreen(CaseHeroGame caseHero) {
        super(caseHero);

        // The 1920x1080 size is only the starting viewport. ScreenViewport resets the camera's
        // viewport to the window's pixel size on each update, so one world unit is one pixel.
        this.camera = new OrthographicCamera(1920, 1080);
        this.stage = new Stage(new ScreenViewport(camera), caseHero.batch);
        // Registers the stage through BaseScreen's processor chain so touches reach its actors.
        addProcessor(stage);
        // Runs on each sign-in. The every-fifth upload below reads game.mainScreen.inventory,
        // which exists only after the first show() has built it.
        caseHero.backend.api.addOnSignedIn(new DatabaseManager.Action() {
            @Override
            public final void run() {
                // The listener is registered under the tag receivalChannel, and this check uses
                // the same tag. That way a repeated sign-in does not attach a second listener to
                // the same inbox.
                if (!game.backend.api.isChildListening("receivalChannel")) {
                    // Ends with a slash because ReceivalCallback appends each record's key to this
                    // path when deleting the record.
                    String path = "receivalChannel/" + game.backend.userPaths.userId + "/";
                    game.backend.api.listen(path, ReceivalData.class,
                            new ReceivalCallback(MainScreen.this, path), "receivalChannel");
                }

                // The counter is incremented and saved before the modulo test, so it advances on
                // every sign-in whether or not an upload follows.
                int signInCount = game.gameState.gameData.getSignInCount() + 1;
                game.gameState.gameData.setSignInCount(signInCount);
                game.gameState.saveGame();
                // Uploads on sign-ins 5, 10, 15 and so on. On sign-in 7, 7 % 5 = 2, so nothing is
                // sent.
                if (signInCount % 5 == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("savedData/exp", game.gameState.exp.getValue());
                    map.put("savedData/heroCoins", game.gameState.heroCoins.getValue());
                    // The uploaded cash is the wallet plus the inventory's totalValue. For
                    // example, 120.5 in cash with 79.5 worth of items sends 200.0.
                    map.put("savedData/cash", game.gameState.cash.getValue() + game.mainScreen.inventory.totalValue);
                    game.backend.api.updateValues("users/" + game.backend.userPaths.userId, map, null);
                }

                // The flag is saved right after the message is shown, so the terms appear on the
                // first sign-in that reaches here and not again.
                if (!game.gameState.gameData.isShowedOnce()) {
                    game.popupManager.showMessage("EULA", "[#ff8f00]This game requires that you agree to the following terms and can only be played so.[]\n" +
                            "\n" +
                            "[#ff8f00]-[] Abusing any bugs and glitches are not tolerated. If the user finds a way to gain unfair\n" +
                            "  advantage it is obliged to report it as soon as it is discovered.\n" +
                            "[#ff8f00]-[] Cheating and/or using any third party software to gain advantage is not allowed.\n" +
                            "  It will result in a permanent suspension.\n" +
                            "  [#ff8f00]-[] Abusing other users and posting objectionable content\n" +
                            "  is forbidden no tolerance applied.");
                    game.gameState.gameData.setShowedOnce(true);
                    game.gameState.saveGame();
                }
            }
        });
    }

    /**
     * Splits into a one-time build guarded by needsInit and a panel rebuild that runs on every
     * call. It ends by showing the inventory as the default sub-screen.
     */
    @Override
    public final void show() {
        super.show();
        if (needsInit) {
            // The cast requires the skin's bg entry to be a TextureRegionDrawable; any other
            // drawable type throws ClassCastException here.
            background = new TiledDrawable((TextureRegionDrawable) game.skin.getDrawable("bg"));

            rootTable = new Table(game.skin);
            rootTable.setWidth(1330.0F);
            rootTable.setHeight(1080.0F);
            // The table is 1330 wide and 1080 tall. Its right edge sits at camera x + 960 (the
            // right side of a 1920-wide area centred on the camera), its left edge at camera x -
            // 370, and its bottom at camera y - 540.
            rootTable.setPosition(camera.position.x + 960.0F - 1330.0F, camera.position.y - 540.0F);
            stage.addActor(rootTable);

            // RankProgress and MainMenu are constructed before the listener and sub-screens
            // because the listener and the onSold callback call into them. Their visible panels
            // are built later, outside the one-time block.
            rankPanel = new RankProgress(game, stage);
            mainMenu = new MainMenu(game, stage);
            mainMenu.listener = new MainMenu.MenuListener() {
                // Opens a dimmed full-screen overlay with one promo per mini-game. The play atlas
                // is loaded on demand for the overlay and unloaded whenever the overlay is
                // dismissed or a game is launched.
                @Override
                public final void onPlay() {
                    game.assets.playSound(Assets.clickSound);

                    final Table promo = new Table(game.skin);
                    promo.setBackground("transpGreyBg");
                    promo.fillParent = true;
                    promo.addListener(new ClickListener() {
                        @Override
                        public final void clicked(InputEvent event, float x, float y) {
                            promo.remove();
                            // Unloading pairs with the synchronous load below, so the atlas is not
                            // kept resident between openings of the overlay.
                            if (game.assets.isLoaded(Assets.playAtlas.fileName)) {
                                game.assets.unload(Assets.playAtlas.fileName);
                            }
                        }
                    });
                    // Enabling touch lets the overlay's background receive clicks, which dismisses
                    // it and keeps taps from reaching the menu underneath.
                    promo.touchable = Touchable.enabled;

                    Table promoRow = new Table();

                    // finishLoading blocks until the atlas is ready, because its promo regions are
                    // read on the very next lines. The isLoaded check skips the load when the
                    // atlas is still resident.
                    if (!game.assets.isLoaded(Assets.playAtlas.fileName)) {
                        game.assets.load(Assets.playAtlas);
                        game.assets.finishLoading();
                    }

                    Image knifeImage = new Image(game.assets.get(Assets.playAtlas).findRegion("knifegame_promo"));
                    knifeImage.addListener(new ClickListener() {
                        @Override
                        public final void clicked(InputEvent event, float x, float y) {
                            game.assets.playSound(Assets.acceptSound);
                            // Posted so that stage clearing and the screen change happen on a
                            // later frame, not while the stage is still dispatching this click.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public final void run() {
                                    if (game.assets.isLoaded(Assets.playAtlas.fileName)) {
                                        game.assets.unload(Assets.playAtlas.fileName);
                                    }
                                    game.assets.load(Assets.knifeHitSound);
                                    game.assets.load(Assets.knifeDeploySound);
                                    game.assets.load(Assets.popSound);
                                    game.assets.finishLoading();
                                    // Clearing removes rootTable and both panels from the stage;
                                    // show() re-adds rootTable and rebuilds the panels on return.
                                    // Setting inventory as the selected item first makes that
                                    // return land on the inventory.
                                    game.mainScreen.stage.clear();
                                    mainMenu.selectedItem = MainMenu.MenuItem.inventory;
                                    game.setScreen(new KnifeGameScreen(game));
                                }
                            });
                        }
                    });
                    promoRow.add(knifeImage).padLeft(53.0F);
                    // Rank gating: the flappy promo needs rankIndex 4 or higher and the bunny-hop
                    // promo needs 8 or higher. For example, rankIndex 5 unlocks the first and
                    // still locks the second.
                    if (game.mainScreen.rankPanel.rankIndex < 4) {
                        // Locked: greyed out promo with the required rank badge on top
                        Sprite flappyImage = new Sprite(game.assets.get(Assets.playAtlas).findRegion("flappygame_promo"));
                        // Locked promos are a tinted Sprite inside a Stack with no click listener,
                        // so tapping one starts nothing. The badge uses rankIcons[4], the icon at
                        // the unlocking index.
                        flappyImage.setColor(Color.valueOf("424343"));
                        Actor flappyBadge = new Image(game.mainScreen.rankPanel.rankIcons[4]);
                        // With touch disabled on the badge, taps fall through to the stack instead
                        // of stopping on the badge.
                        flappyBadge.touchable = Touchable.disabled;
                        promoRow.add(new Stack(new Image(new SpriteDrawable(flappyImage)), new Container(flappyBadge))).padLeft(100.0F).padTop(35.0F);
                    } else {
                        Image flappyImage = new Image(game.assets.get(Assets.playAtlas).findRegion("flappygame_promo"));
                        flappyImage.addListener(new ClickListener() {
                            @Override
                            public final void clicked(InputEvent event, float x, float y) {
                                game.assets.playSound(Assets.acceptSound);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (game.assets.isLoaded(Assets.playAtlas.fileName)) {
                                            game.assets.unload(Assets.playAtlas.fileName);
                                        }
                                        game.assets.load(Assets.flappyAtlas);
                                        game.assets.load(Assets.popSound);
                                        game.assets.load(Assets.chickenSound);
                                        game.assets.finishLoading();
                                        game.mainScreen.stage.clear();
                                        mainMenu.selectedItem = MainMenu.MenuItem.inventory;
                                        game.setScreen(new CloudGameScreen(game));
                                    }
                                });
                            }
                        });
                        promoRow.add(flappyImage).padLeft(100.0F).padTop(35.0F);
                    }

                    if (game.mainScreen.rankPanel.rankIndex < 8) {
                        Sprite bunnyImage = new Sprite(game.assets.get(Assets.playAtlas).findRegion("bunnyhopgame_promo"));
                        bunnyImage.setColor(Color.valueOf("424343"));
                        Actor bunnyBadge = new Image(game.mainScreen.rankPanel.rankIcons[8]);
                        bunnyBadge.touchable = Touchable.disabled;
                        promoRow.add(new Stack(new Image(new SpriteDrawable(bunnyImage)), new Container(bunnyBadge))).padLeft(23.0F).padBottom(10.0F);
                    } else {
                        Image bunnyImage = new Image(game.assets.get(Assets.playAtlas).findRegion("bunnyhopgame_promo"));
                        bunnyImage.addListener(new ClickListener() {
                            @Override
                            public final void clicked(InputEvent event, float x, float y) {
                                game.assets.playSound(Assets.acceptSound);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (game.assets.isLoaded(Assets.playAtlas.fileName)) {
                                            game.assets.unload(Assets.playAtlas.fileName);
                                        }
                                        game.assets.load(Assets.bunnyhopAtlas);
                                        game.assets.load(Assets.jumpLandingSound);
                                        game.assets.load(Assets.popSound);
                                        game.assets.finishLoading();
                                        game.mainScreen.stage.clear();
                                        mainMenu.selectedItem = MainMenu.MenuItem.inventory;
                                        game.setScreen(new BunnyHopScreen(game));
                                    }
                                });
                            }
                        });
                        promoRow.add(bunnyImage).padLeft(23.0F).padBottom(10.0F);
                    }

                    // Wrapping the row in a ScrollPane lets the promos scroll when together they
                    // are wider than the screen.
                    promo.add(new ScrollPane(promoRow));
                    stage.addActor(promo);
                }

                // Routes a menu item id to its sub-screen. The click sound at the end plays for
                // every item, including the early breaks taken when sign-in, version or connection
                // checks fail.
                @Override
                public final void onSelected(final int item) {
                    // The ad manager refresh is deferred to the next frame and skipped when chat
                    // is picked.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public final void run() {
                            if (item != MainMenu.MenuItem.chat) {
                                game.backend.adManager.update();
                            }
                        }
                    });

                    switch (item) {
                        case MainMenu.MenuItem.chat: {
                            // Chat requires a signed-in user, since userPaths is null until then.
                            // The info text names the chat menu.
                            if (chat.game.backend.userPaths == null) {
                                chat.game.popupManager.showInfo(chat.game.texts.translateFormat("requirement_sign_in", chat.game.texts.translate("menu_chat")));
                                break;
                            }
                            // The first open builds the whole window lazily and adds it straight
                            // to the stage. Later opens only clear suppressClose and call
                            // showWindow.
                            if (chat.chatWindow == null) {
                                chat.suppressClose = true;
                                // A player with no saved language list gets a one-element list
                                // holding ChatPanel.defaultLanguageIndex(), so the get(0) below
                                // has an entry to read.
                                if (chat.game.gameState.gameData.getLanguages() == null) {
                                    List<Integer> indices = new ArrayList<>();
                                    indices.add(ChatPanel.defaultLanguageIndex());
                                    chat.game.gameState.setLanguages(indices);
                                }

                                if (chat.language == null) {
                                    // Stored language entries are indices into
                                    // ChatPanel.Language.values(), and the first one becomes the
                                    // active language.
                                    chat.language = ChatPanel.Language.values()[chat.game.gameState.gameData.getLanguages().get(0)];
                                }

                                chat.chatWindow = new Window("", chat.game.skin);
                                chat.chatWindow.setSize(620.0F, 578.0F);
                                chat.chatWindow.left().top();
                                chat.rootTable = new Table();
                                chat.autoScroll = true;
                                chat.buildMessages();
                                Button resizeButton = new Button(chat.game.skin, "resize");
                                resizeButton.setSize(120.0F, 120.0F);
                                resizeButton.visible = false;
                                // The resize button is placed at the window's bottom-right and
                                // starts hidden. ChatRestoreListener and ChatExpandListener are
                                // both given it so they can change it.
                                resizeButton.setPosition(chat.chatWindow.width - 112.0F, 0.0F);
                                resizeButton.addListener(new ChatRestoreListener(chat, resizeButton));
                                chat.chatWindow.addActor(resizeButton);
                                chat.chatWindow.x = 200;
                                chat.chatWindow.setPosition(0.0F, 502.0F);
                                chat.languageTable = new Table();
                                chat.languageTable.left();
                                chat.buildLanguageButtons();
                                // colspan(3) makes the message area span the columns of the row
                                // built below it.
                                chat.chatWindow.add(chat.rootTable).expand().fill().colspan(3);
                                chat.stage.addActor(chat.chatWindow);
                                chat.buildEmojiPane();
                                chat.emojiPane.validate();
                                // The emoji pane's parent is cast to ScrollPane. Validating the
                                // pane and then its scroller gives them laid-out sizes, so
                                // setScrollPercentY(1) has a real range and lands at the bottom.
                                ScrollPane emojiScroll = (ScrollPane) chat.emojiPane.parent;
                                emojiScroll.validate();
                                emojiScroll.setScrollPercentY(1.0F);
                                chat.chatWindow.row();
                                chat.buildInput();
                                chat.chatWindow.add(chat.languageTable).expandX().fillX();
                                Image emojiButton = new Image(chat.game.skin.getDrawable("emoji_icon"));
                                emojiButton.addListener(new ChatEmojiToggleListener(chat));
                                chat.chatWindow.add(emojiButton).size(70.0F).pad(20.0F);
                                Image settingsButton = new Image(chat.game.skin.getDrawable("settings"));
                                settingsButton.addListener(new ChatExpandListener(chat, resizeButton, settingsButton, emojiButton));
                                chat.chatWindow.add(settingsButton).size(70.0F);
                                break;
                            }
                            // Reopening an existing window: suppressClose goes back to false
                            // before the window is shown again.
                            chat.suppressClose = false;
                            chat.showWindow();
                            break;
                        }
                        case MainMenu.MenuItem.trade:
                            trade.show();
                            break;
                        case MainMenu.MenuItem.settings:
                            settings.show();
                            break;
                        case MainMenu.MenuItem.cloudSave:
                            cloudSave.show();
                            break;
                        case MainMenu.MenuItem.inventory:
                            inventory.show();
                            break;
                        case MainMenu.MenuItem.shop:
                            shop.show();
                            break;
                        case MainMenu.MenuItem.quests:
                            quests.show();
                            break;
                        case MainMenu.MenuItem.redeemCode:
                            redeemCode.show();
                            break;
                        case MainMenu.MenuItem.gaming:
                            gaming.show();
                            break;
                        case MainMenu.MenuItem.marketplace: {
                            if (game.backend.userPaths == null) {
                                game.popupManager.showInfo(game.texts.translateFormat("requirement_sign_in", game.texts.translate("menu_marketplace")));
                                break;
                            }
                            // When the marketplace is already visible, nothing happens apart from
                            // the click sound.
                            if (!marketplace.visible) {
                                // Both the installed sessionId and the backend version must be
                                // known. If either is null, the player is told a version code is
                                // required.
                                if (game.platform.sessionId != null && game.backend.version != null) {
                                    // An installed value below the backend's blocks entry. For
                                    // example, 41 against 42 asks for an update, while 42 or 43
                                    // passes.
                                    if (game.platform.sessionId.intValue() < game.backend.version.intValue()) {
                                        game.popupManager.showInfo(game.texts.translateFormat("requirement_update", game.texts.translate("menu_marketplace")));
                                        break;
                                    }
                                    // Unavailability blocks entry only once the marketplace has
                                    // loaded. Before that, the check falls through to the
                                    // connection test.
                                    if (!marketplace.available && marketplace.loaded) {
                                        game.popupManager.showInfo(game.texts.translateFormat("error_not_available", game.texts.translate("menu_marketplace")));
                                        break;
                                    }
                                    if (!marketplace.connected) {
                                        game.popupManager.showWarning(game.texts.translate("error_no_connection"));
                                        break;
                                    }
                                    // Market data is read once from the user's market data path.
                                    // active then stays true, so later openings skip the read.
                                    if (!marketplace.active) {
                                        game.backend.api.readOnce(game.backend.userPaths.marketDataPath(), MarketData.class, new MarketDataCallback(marketplace));
                                        marketplace.active = true;
                                    }

                                    if (game.gameState.gameData.isCloudSaving()) {
                                        game.popupManager.showMessage(game.texts.translate("menu_cloud_save"), game.texts.translate("cloud_save_warning_msg"));
                                    }

                                    // Each opening builds a fresh content table on the
                                    // marketplace's stage. The marketplace root is placed in a
                                    // 1084-wide column below the coin row and a 4-unit separator.
                                    marketplace.visible = true;
                                    marketplace.content = new Table(game.skin);
                                    marketplace.content.setBackground("transpDarkBg");
                                    marketplace.content.touchable = Touchable.enabled;
                                    marketplace.content.fillParent = true;
                                    marketplace.stage.addActor(marketplace.content);
                                    Table mainContainer = new Table(game.skin);
                                    mainContainer.setBackground("main_container");
                                    marketplace.content.add(mainContainer).expandY().fillY();
                                    Table coinRow = new Table();
                                    marketplace.coinLabel = new Label("[#ff8f00]" + game.gameState.heroCoins.getValue() + "[] " + game.texts.translate("hero_coins"), game.skin);
                                    coinRow.add(marketplace.coinLabel).pad(20.0F).padRight(10.0F);
                                    coinRow.add(new Image(game.skin.getDrawable("hero_coin")));
                                    mainContainer.add(coinRow);
                                    mainContainer.row();
                                    mainContainer.add(new Image(game.skin.getDrawable("red"))).expandX().fillX().height(4.0F);
                                    mainContainer.row();
                                    mainContainer.add(marketplace.root).width(1084.0F).expandY().fillY();
                                    // The close button is placed at fixed stage coordinates on the
                                    // content table rather than inside a layout cell.
                                    marketplace.marketplaceButton = new TextButton(game.texts.translate("close"), game.skin);
                                    marketplace.marketplaceButton.setSize(150.0F, 110.0F);
                                    marketplace.marketplaceButton.setPosition(1308.0F, 952.0F);
                                    marketplace.content.addActor(marketplace.marketplaceButton);
                                    marketplace.menu.show();
                                    MarketplaceMenu marketMenu = marketplace.menu;
                                    Table buttonsContainer = new Table(game.skin);
                                    buttonsContainer.setBackground("main_container");
                                    Table buttonsTable = new Table(game.skin);
                                    buttonsTable.setBackground("blue");
                                    // The market button's label is coloured with markup while the
                                    // other two are plain. All three listeners share marketMenu
                                    // and myItemsButton.
                                    marketMenu.marketButton = new TextButton("[#ff1744]" + game.texts.translate("marketplace_menu_market") + "[]", game.skin);
                                    marketMenu.marketButton.padTop(40.0F).padBottom(40.0F).padLeft(20.0F).padRight(20.0F);
                                    buttonsTable.add(marketMenu.marketButton);
                                    buttonsTable.row();
                                    buttonsTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4.0F);
                                    buttonsTable.row();
                                    TextButton myItemsButton = new TextButton(game.texts.translate("marketplace_menu_my_items"), game.skin);
                                    myItemsButton.align = 1;
                                    myItemsButton.padTop(40.0F).padBottom(40.0F).padLeft(20.0F).padRight(20.0F);
                                    buttonsTable.add(myItemsButton);
                                    buttonsTable.row();
                                    buttonsTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4.0F);
                                    buttonsTable.row();
                                    marketMenu.sellButton = new TextButton(game.texts.translate("marketplace_menu_sell"), game.skin);
                                    marketMenu.sellButton.align = 1;
                                    marketMenu.sellButton.padTop(40.0F).padBottom(40.0F).padLeft(20.0F).padRight(20.0F);
                                    buttonsTable.add(marketMenu.sellButton);
                                    marketMenu.marketButton.addListener(new MarketListener(marketMenu, myItemsButton));
                                    myItemsButton.addListener(new MyItemsListener(marketMenu, myItemsButton));
                                    marketMenu.sellButton.addListener(new SellListener(marketMenu, myItemsButton));
                                    buttonsContainer.add(buttonsTable);
                                    Table sidePanel = new Table();
                                    sidePanel.add(buttonsContainer);
                                    sidePanel.setSize(418.0F, 1080.0F);
                                    // 540 - 1080/2 = 0, so the side panel sits at the stage origin
                                    // and covers the full 1080 height on the left.
                                    sidePanel.setPosition(0.0F, 540.0F - sidePanel.height / 2.0F);
                                    marketplace.content.addActor(sidePanel);
                                    break;
                                }
                                game.popupManager.showInfo(game.texts.translate("requirement_version_code"));
                            }
                            break;
                        }
                        case MainMenu.MenuItem.watchVideo:
                            watchAd.show();
                            break;
                        case MainMenu.MenuItem.iap:
                            iap.show();
                            break;
                        case MainMenu.MenuItem.settingsIcon:
                            // The settings icon opens the chat settings through the chat panel
                            // rather than a separate sub-screen.
                            chat.buildSettings();
                            break;
                        default:
                            break;
                    }
                    game.assets.playSound(Assets.clickSound);
                }

                // Only leaving the inventory does anything: the rank panel's hero coin label is
                // refreshed then.
                @Override
                public final void onDeselected(int menuItem) {
                    switch (menuItem) {
                        case MainMenu.MenuItem.inventory:
                            rankPanel.updateHeroCoinLabel();
                            break;
                        default:
                            break;
                    }
                }
            };
            inventory = new InventoryScreen(game, rootTable, new InventoryScreen.ScrollCallback() {
                // Sale proceeds from the inventory are credited to cash through the rank panel.
                @Override
                public final void onSold(float amount) {
                    rankPanel.addCash(amount, true);
                }
            });
            shop = new ShopScreen(game, rootTable);
            gaming = new GamingMenu(game, rootTable);
            marketplace = new MarketplaceScreen(game, stage);
            chat = new ChatPanel(game, rootTable);
            // DailyRewardMenu is constructed against the stage but not stored in a field; nothing
            // in this class refers to it afterwards.
            new DailyRewardMenu(game, stage);
            settings = new SettingsScreen(game, rootTable);
            redeemCode = new RedeemCodeScreen(game, rootTable);
            trade = new TradeMenu(game, rootTable);
            watchAd = new WatchAdScreen(game, rootTable);
            iap = new IapMenu(game, rootTable);
            cloudSave = new CloudSaveMenu(game, rootTable);
            quests = new QuestScreen(game, rootTable);
            // isAdConsent() stays null until the player answers. Each answer is saved immediately,
            // so the dialog stops appearing once either choice is made.
            if (game.gameState.gameData.isAdConsent() == null) {
                PopupManager.ConfirmListener listener = new PopupManager.ConfirmListener() {
                    @Override
                    public final void onYes() {
                        game.gameState.setAdConsent(true);
                        game.gameState.saveGame();
                    }

                    @Override
                    public final void onNo() {
                        game.gameState.setAdConsent(false);
                        game.gameState.saveGame();
                    }
                };

                // AgreeDialog is a Runnable and is posted, so the consent dialog opens on a later
                // frame after the hub has been built.
                Gdx.app.postRunnable(new AgreeDialog(game.popupManager, "Personalize Your Ad Experience",
                        "Appodeal and it's partners may collect and process personal data such as device\n" +
                                "identifiers, location data, and other demographic and interest data to provide\n" +
                                "advertising experience tailored to you.\n" +
                                "\n" +
                                "[#ff8f00]By agreeing you are confirming that you are over the age of 16\n" +
                                "and would like a personalized ad experience.[]", listener));
            }

            needsInit = false;
        }

        // After a mini-game has cleared the stage, rootTable has no stage, so it is re-added
        // before the sub-screens draw into it again.
        if (rootTable.stage == null) {
            stage.addActor(rootTable);
        }

        // Icons are resolved from the main atlas only once. Their order is rank order, and the
        // promo lock badges read slots 4 and 8.
        if (rankPanel.rankIcons == null) {
            rankPanel.rankIcons = new TextureRegion[]{
                    game.assets.get(Assets.mainAtlas).findRegion("rank_silver_one"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_silver_two"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_silver_three"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_silver_four"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_silver_elite"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_silver_elite_master"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_gold_one"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_gold_two"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_gold_three"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_gold_master"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_mg_one"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_mg_two"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_mge"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_dmg"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_le"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_lem"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_supreme"),
                    game.assets.get(Assets.mainAtlas).findRegion("rank_tge")};
        }
        // The rank panel is rebuilt from scratch on every show(), because the mini-game launchers
        // clear the stage. Its top edge is at camera y + 540, and it spans camera x - 960 to x -
        // 340.
        rankPanel.panel = new Table(game.skin);
        rankPanel.panel.setWidth(620.0F);
        rankPanel.panel.setHeight(335.0F);
        rankPanel.panel.setPosition(rankPanel.stage.viewport.camera.position.x - 960.0F, rankPanel.stage.viewport.camera.position.y + 540.0F - 335.0F);
        rankPanel.panel.setBackground("main_container");
        rankPanel.panel.top();
        rankPanel.stage.addActor(rankPanel.panel);
        rankPanel.content = new Table();
        rankPanel.content.setBackground(game.skin.getDrawable("blue"));
        rankPanel.content.left();
        rankPanel.content.touchable = Touchable.enabled;
        rankPanel.content.addListener(new RankInfoListener(rankPanel));
        // The 160-tall header is touchable and opens rank info through RankInfoListener.
        rankPanel.panel.add(rankPanel.content).expandX().fillX().height(160.0F);
        rankPanel.progressBar = new StatBar(game.skin);
        rankPanel.rankLabel = new Label(rankPanel.rankNames[0], game.skin, "blueLight");
        rankPanel.rankLabel.setWrap();
        rankPanel.content.add(rankPanel.rankLabel).padLeft(30.0F);
        // The badge is added to the stage itself, not to the panel, so its position is in stage
        // coordinates and is computed from the label width.
        rankPanel.rankImage = new Image(rankPanel.rankIcons[0]);
        rankPanel.rankImage.touchable = Touchable.disabled;
        // Centre the rank badge in the header space left of the rank name
        rankPanel.rankImage.setPosition(rankPanel.stage.viewport.camera.position.x - 370.0F - (558.0F - rankPanel.rankLabel.width - 30.0F) / 2.0F - rankPanel.rankImage.width / 2.0F,
                rankPanel.stage.viewport.camera.position.y + 429.0F - rankPanel.rankImage.height / 2.0F);
        rankPanel.updateRank();
        rankPanel.stage.addActor(rankPanel.rankImage);
        rankPanel.panel.row();
        rankPanel.panel.add(rankPanel.progressBar).fillX().expandX().height(6.0F);
        rankPanel.panel.row();
        rankPanel.cashLabel = new Label("", game.skin, "large");
        rankPanel.updateCashLabel();
        Table balanceTable = new Table();
        balanceTable.add(rankPanel.cashLabel).expand();
        Table coinTable = new Table();
        rankPanel.heroCoinLabel = new Label("", game.skin);
        rankPanel.updateHeroCoinLabel();
        coinTable.add(rankPanel.heroCoinLabel).expand();
        coinTable.add(new Image(game.skin.getDrawable("hero_coin"))).padLeft(10.0F);
        balanceTable.add(coinTable).expand();
        rankPanel.panel.add(balanceTable).expand().fill();
        // The label hangs 22 units below the panel's bottom edge. The bounds value below records
        // that point in stage coordinates.
        Label steamLabel = new Label("[#a4a4a4]Powered by[] Steam", game.skin, "small");
        steamLabel.setPosition(200.0F, -22.0F);
        steamLabel.addListener(new SteamLinkListener(rankPanel));
        rankPanel.panel.addActor(steamLabel);
        // Passing null as the ascendant converts the point all the way up to the root, giving
        // stage coordinates.
        rankPanel.bounds = rankPanel.panel.localToAscendantCoordinates(null, new Vector2(0.0F, -22.0F));

        // The panel is 735 tall with its bottom at camera y - 540, so its top is at y + 195. That
        // leaves a 10-unit gap under the rank panel, whose bottom is at y + 205.
        mainMenu.panel = new Table(game.skin);
        mainMenu.panel.setBackground("main_container");
        mainMenu.panel.setSize(620.0F, 735.0F);
        mainMenu.panel.setPosition(mainMenu.stage.viewport.camera.position.x - 960.0F, mainMenu.stage.viewport.camera.position.y - 540.0F);
        mainMenu.panel.top();
        Table playTable = new Table(game.skin);
        playTable.setBackground("blue");
        Button playButton = new Button(game.skin, "play");
        playButton.addListener(new RefreshListener(mainMenu));
        playTable.add(playButton).padBottom(-17.0F);
        mainMenu.panel.add(playTable).expandX().fillX().height(170.0F);
        mainMenu.panel.row();
        mainMenu.panel.add(new Image(game.skin.getDrawable("separatorBlue"))).fillX().height(4.0F);
        mainMenu.panel.row();
        mainMenu.content = new Table();
        mainMenu.content.top();
        ScrollPane pane = new ScrollPane(mainMenu.content);
        // Horizontal scrolling is disabled and vertical scrolling is left on, so the menu list
        // only moves up and down.
        pane.setScrollingDisabled(true, false);
        pane.y();
        pane.Y = 0.0F;
        pane.style.vScrollKnob = game.skin.getDrawable("orange");
        pane.style.vScroll = game.skin.getDrawable("separatorBlue");
        pane.style.vScroll.setMinWidth();
        pane.style.vScrollKnob.setMinWidth();
        pane.c(false);
        pane.b(false);
        mainMenu.panel.add(pane).expand().fill();
        // buildMenu fills content with the menu entries.
        mainMenu.buildMenu();
        mainMenu.stage.addActor(mainMenu.panel);
        // Every show() ends with the inventory as the visible sub-screen.
        inventory.show();
    }

    /**
     * Steps the crash round by hand before the stage acts. It also ticks the music player while
     * that player is spinning but detached from any stage.
     */
    @Override
    public final void update(float delta) {
        CrashScreen crash = gaming.crash;
        // view stays null until the crash game has built its graph, and a state of 0 skips every
        // update below.
        if (crash.view != null) {
            CrashGraph view = crash.view;
            if (view.state != 0) {
                if (view.state == CrashGraph.CrashState.ACTIVE) {
                    // While the round is ACTIVE, the control point drifts right at 30 units per
                    // second and, while at y 521 or above, down at 60 per second. The end point
                    // moves right at 10 per second.
                    view.controlPoint.x += 30.0F * delta;
                    if (view.controlPoint.y >= 521.0F) {
                        view.controlPoint.y -= 60.0F * delta;
                    }

                    view.endPoint.x += 10.0F * delta;
                    // Each second the multiplier grows by one twentieth of itself, so it rises
                    // exponentially. At 2.00x with a delta of 0.016 it gains 0.0016, and starting
                    // from 1.00x it doubles in about 14 seconds.
                    view.multiplier.addValue(view.multiplier.getValue() / 20.0F * delta);
                    // Reaching crashPoint ends the round through crash(). Otherwise the label
                    // shows two decimals, using Locale.US so the separator is always a dot.
                    if (view.multiplier.getValue() >= view.crashPoint.getValue()) {
                        view.crash();
                    } else {
                        view.layout.setText(view.font, String.format(Locale.US, "%.2f", view.multiplier.getValue()) + "x");
                    }
                } else if (view.state != CrashGraph.CrashState.CRASHED && view.pendingTime > 0.0F) {
                    // Countdown before the round starts
                    view.pendingTime -= 1.0F * delta;
                    // Clamping to 0 and switching to ACTIVE makes onRunning fire once, since this
                    // branch no longer runs afterwards.
                    if (view.pendingTime <= 0.0F) {
                        view.pendingTime = 0.0F;
                        view.state = CrashGraph.CrashState.ACTIVE;
                        view.listener.onRunning();
                    }

                    // The countdown shows whole seconds rounded up: 2.4 s left shows 3, and 0.3
                    // shows 1. On the frame the round starts, the clamped 0 also shows 1.
                    view.layout.setText(view.font, Integer.toString((int) view.pendingTime + 1));
                }
            }
        }

        // A detached player is not reached by stage.act, so it is ticked here to keep its spin
        // animation running.
        if (inventory.musicPlayer.stage == null && inventory.musicPlayer.playState == MusicPlayerItem.PlayState.SPINNING) {
            inventory.musicPlayer.act(delta);
        }
        stage.act(delta);
    }

    /**
     * Clears to white, draws the tiled background with the shared batch in the camera's
     * projection, then draws the stage on top.
     */
    @Override
    public final void draw() {
        Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        float stageWidth = stage.viewport.worldWidth;
        float stageHeight = stage.viewport.worldHeight;
        Color color = game.batch.getColor();
        // Alpha is forced to 1 so that any alpha left on the batch by earlier drawing does not
        // fade the background.
        color.a = 1.0F;

        game.batch.setColor(color);
        // The background covers the viewport's world area centred on the camera, which is the
        // whole window under ScreenViewport.
        background.draw(game.batch, camera.position.x - stageWidth / 2.0F, camera.position.y - stageHeight / 2.0F, stageWidth, stageHeight);
        game.batch.end();
        stage.draw();
    }

    /**
     * Charges for quantity copies of wearItem and returns whether the balance was enough; on false
     * nothing is charged or added. WeaponBundle and VariantItem cost hero coins, and every other
     * item costs cash. A WeaponBundle purchase here only deducts coins and adds nothing to
     * inventory.items.
     */
    public final boolean buyItems(WearItem wearItem, int quantity) {
        float totalPrice = wearItem.getValue() * quantity;
        if (wearItem instanceof WeaponBundle) {
            if (game.gameState.heroCoins.getValue() < totalPrice) {
                return false;
            }

            // The cast to int truncates toward zero. For example, a total of 7.5 deducts 7 coins.
            rankPanel.addHeroCoins((int) -totalPrice, true);
        } else if (wearItem instanceof VariantItem) {
            if (game.gameState.heroCoins.getValue() < totalPrice) {
                return false;
            } else {
                rankPanel.addHeroCoins((int) -totalPrice, true);
                // The same wearItem instance is added quantity times, so the list holds repeated
                // references, not copies.
                for (int i = 0; i < quantity; i++) {
                    inventory.items.add(wearItem);
                }
                inventory.saveInventory();
            }
        } else {
            if (game.gameState.cash.getValue() < totalPrice) {
                return false;
            }

            // The cash path adds the items first, then deducts cash, then saves the inventory
            // once.
            for (int i = 0; i < quantity; i++) {
                inventory.items.add(wearItem);
            }

            rankPanel.addCash(-totalPrice, true);
            inventory.saveInventory();
        }

        return true;
    }

    /**
     * Shows the popup at once on rootTable. Callers must therefore be on the render thread, unlike
     * showItemsPopup, which posts its work.
     */
    public final void showItemPopup(InventoryItem item, int price, ClickListener openListener) {
        ReceivedPopup.showReceivedPopup(rootTable, item, price, game.assets, openListener);
    }

    /**
     * ReceivedItemsPopup is a Runnable and is posted, so the multi-item popup opens on the next
     * frame and the method can be called from other threads.
     */
    public final void showItemsPopup(List<? extends InventoryItem> items, int itemsCoinReward,
            ClickListener openListener) {
        Gdx.app.postRunnable(new ReceivedItemsPopup(game.assets, rootTable, itemsCoinReward, items, openListener));
    }

    /**
     * Reuses the single-item popup with the popup_level_up region as its header and reward as the
     * item shown.
     */
    public final void showLevelUp(InventoryItem reward) {
        ReceivedPopup.showPopup(rootTable, game.assets.get(Assets.mainAtlas).findRegion("popup_level_up"),
                reward, 5, game.assets, null);
    }

    /**
     * Passing false keeps the camera where it is, so the positions computed from camera.position
     * in show() stay valid after a resize.
     */
    @Override
    public final void resize(int w, int h) {
        stage.viewport.update(w, h, false);
    }

    /**
     * shop stays null if show() never ran. The scratch card pixmaps are disposed here by hand
     * because disposing the stage does not free them.
     */
    @Override
    public final void dispose() {
        stage.dispose();
        if (shop != null) {
            if (shop.scratchCard != null) {
                for (Pixmap pixmap : shop.scratchCard.pixmaps.values()) {
                    pixmap.dispose();
                }
            }
        }
    }
}
