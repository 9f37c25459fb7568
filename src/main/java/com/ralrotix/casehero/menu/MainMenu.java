package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.ads.Platform.PlatformType;
import com.ralrotix.casehero.widgets.PulsingTextButton;

/**
 * Builds the main menu into content and tracks which item is selected. Selections are MenuItem
 * ids, reported to listener through onDeselected and onSelected.
 */
public final class MainMenu {
    public Table header;
    public Table content;
    /**
     * Kept across rebuilds, so the switch at the end of buildMenu highlights the same item again
     * after setVideoAdsEnabled rebuilds the menu.
     */
    public int selectedItem = MenuItem.inventory;
    public CaseHeroGame app;
    public com.badlogic.gdx.scenes.scene2d.h stage;
    public MenuListener listener;
    boolean videoAdsEnabled;

    /**
     * The button currently toggled on; select() toggles it off when another is chosen. Null until
     * the first select().
     */
    private PulsingTextButton selectedButton;

    /**
     * header and content are not set here; content must be assigned before buildMenu runs.
     */
    public MainMenu(CaseHeroGame game, com.badlogic.gdx.scenes.scene2d.h stage) {
        this.app = game;
        this.stage = stage;
    }

    /**
     * Rows are added top to bottom in the order written, so moving a block moves that item on
     * screen. Each item is followed by a separator image except redeem code, the last one.
     */
    public final void buildMenu() {
        final PulsingTextButton inventoryButton = new PulsingTextButton(app.styleStore.translate("menu_inventory"), app.skin, "default", "orange");
        Container<PulsingTextButton> inventoryItem = new Container<>(inventoryButton);
        inventoryItem.e_3 = Touchable.a;
        content.e(inventoryItem).c().c(120f);
        content.x();

        Image menuSeparator = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator).j().c().c(3f);
        content.x();

        final PulsingTextButton shopButton = new PulsingTextButton(app.styleStore.translate("menu_shop"), app.skin, "default", "orange");
        Container<PulsingTextButton> shopItem = new Container<>(shopButton);
        shopItem.e_3 = Touchable.a;
        content.e(shopItem).c().c(120f);
        content.x();
        Image menuSeparator_1 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_1).j().c().c(3f);
        content.x();

        final PulsingTextButton gamingButton;
        Container<PulsingTextButton> gamingItem;
        // Gaming is left out on iOS. gamingButton and gamingItem stay null there, and the listener
        // setup below checks for that.
        if (app.platform.platform != PlatformType.IOS) {
            gamingButton = new PulsingTextButton(app.styleStore.translate("menu_gaming"), app.skin, "default", "orange");
            gamingItem = new Container<>(gamingButton);
            gamingItem.e_3 = Touchable.a;
            content.e(gamingItem).c().c(120f);
            content.x();
            Image menuSeparator_2 = new Image(app.skin, "separatorBlue");
            content.e(menuSeparator_2).j().c().c(3f);
            content.x();
        } else {
            gamingButton = null;
            gamingItem = null;
        }

        Container<Label> watchVideoItem = null;
        // Only present if video ads were enabled before this build; changing the flag rebuilds the
        // whole menu.
        if (videoAdsEnabled) {
            Label watchVideoLabel = new Label(app.styleStore.translate("menu_watch_a_video"), app.skin, "smallShadow");
            watchVideoItem = new Container<>(watchVideoLabel);
            watchVideoItem.a(app.skin.b("popColored"));
            watchVideoItem.e_3 = Touchable.a;
            content.e(watchVideoItem).c().c(120f);
            content.x();
            Image menuSeparator_2 = new Image(app.skin, "separatorBlue");
            content.e(menuSeparator_2).j().c().c(3f);
            content.x();
        }

        // A plain TextButton, not a PulsingTextButton, so select() can't take it and marketplace
        // never stays highlighted.
        final TextButton marketplaceButton = new TextButton(app.styleStore.translate("menu_marketplace"), app.skin, "default");
        // centered
        marketplaceButton.H = 1;
        Container<TextButton> marketplaceItem = new Container<>(marketplaceButton);
        marketplaceItem.e_3 = Touchable.a;
        content.e(marketplaceItem).c().c(120f);
        content.x();
        Image menuSeparator_3 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_3).j().c().c(3f);
        content.x();

        final Label chatLabel = new Label(app.styleStore.translate("menu_chat"), app.skin, "default");

        // The chat row holds both the chat label and the settings icon.
        Table chatItem = new Table();
        chatItem.e(chatLabel);
        chatItem.e_3 = Touchable.a;
        content.e(chatItem).c().c(120f);

        final Image settingsIcon = new Image(app.styleFactory.get(Assets.mainAtlas).a("settings"));
        settingsIcon.a(430f, 19.5f);
        settingsIcon.e_3 = Touchable.a;
        chatItem.c(settingsIcon);

        content.x();

        Image menuSeparator_4 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_4).j().c().c(3f);
        content.x();

        final PulsingTextButton questsButton = new PulsingTextButton(app.styleStore.translate("menu_quests"), app.skin, "default", "orange");
        Container<PulsingTextButton> questsItem = new Container<>(questsButton);
        questsItem.e_3 = Touchable.a;
        content.e(questsItem).c().c(120f);
        content.x();
        Image menuSeparator_5 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_5).j().c().c(3f);
        content.x();

        final PulsingTextButton tradeButton = new PulsingTextButton(app.styleStore.translate("menu_trade"), app.skin, "default", "orange");
        Container<PulsingTextButton> tradeItem = new Container<>(tradeButton);
        tradeItem.e_3 = Touchable.a;
        content.e(tradeItem).c().c(120f);
        content.x();
        Image menuSeparator_6 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_6).j().c().c(3f);
        content.x();

        final PulsingTextButton cloudSaveButton = new PulsingTextButton(app.styleStore.translate("menu_cloud_save"), app.skin, "default", "green");
        Container<PulsingTextButton> cloudSaveItem = new Container<>(cloudSaveButton);
        cloudSaveItem.e_3 = Touchable.a;
        content.e(cloudSaveItem).c().c(120f);
        content.x();
        Image menuSeparator_7 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_7).j().c().c(3f);
        content.x();

        Container<PulsingTextButton> iapItem = null;
        final PulsingTextButton iapButton;
        // The same platform check guards the listener below; iapItem and iapButton are null when
        // it fails.
        if (Gdx.app.c() == Application.ApplicationType.a) {
            iapButton = new PulsingTextButton(app.styleStore.translate("menu_iap"), app.skin, "default", "orange");
            iapButton.H = 1;
            iapItem = new Container<>(iapButton);
            iapItem.e_3 = Touchable.a;
            content.e(iapItem).c().c(120f);
            content.x();
            Image menuSeparator_8 = new Image(app.skin, "separatorBlue");
            content.e(menuSeparator_8).j().c().c(3f);
            content.x();
        } else {
            iapButton = null;
        }

        final PulsingTextButton settingsButton = new PulsingTextButton(app.styleStore.translate("menu_settings"), app.skin, "default", "orange");
        Container<PulsingTextButton> settingsItem = new Container<>(settingsButton);
        settingsItem.e_3 = Touchable.a;
        content.e(settingsItem).c().c(120f);
        content.x();
        Image menuSeparator_9 = new Image(app.skin, "separatorBlue");
        content.e(menuSeparator_9).j().c().c(3f);
        content.x();

        final PulsingTextButton redeemCodeButton = new PulsingTextButton(app.styleStore.translate("menu_redeem_code"), app.skin, "default", "orange");
        Container<PulsingTextButton> redeemCodeItem = new Container<>(redeemCodeButton);
        redeemCodeItem.e_3 = Touchable.a;
        content.e(redeemCodeItem).c().c(120f);


        // Item listeners share one order: highlight, report the old selectedItem as deselected,
        // then store and report the new one. Assigning selectedItem before onDeselected would
        // report the new item as deselected.
        inventoryItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(inventoryButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.inventory;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        shopItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(shopButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.shop;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        // Watch video updates selectedItem and fires onSelected only. The previous item gets no
        // onDeselected and the highlighted button does not change.
        if (watchVideoItem != null) {
            watchVideoItem.a(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    selectedItem = MenuItem.watchVideo;
                    if (listener != null) {
                        listener.onSelected(selectedItem);
                    }
                }
            });
        }

        if (gamingItem != null) {
            final PulsingTextButton gamingButtonCopy = gamingButton;
            gamingItem.a(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    select(gamingButtonCopy);
                    // Listener callbacks are skipped while the gaming screen or its sub-screen is
                    // already current, so a repeat tap sends no events. The highlight still goes
                    // through select().
                    if (app.screenManager.crashGame.isCurrent() == false &&
                            (app.screenManager.crashGame.current == null || app.screenManager.crashGame.current.isCurrent() == false)) {
                        if (listener != null) {
                            listener.onDeselected(selectedItem);
                        }
                        selectedItem = MenuItem.gaming;
                        if (listener != null) {
                            listener.onSelected(selectedItem);
                        }
                    }
                }
            });
        }

        // Marketplace and chat fire onSelected with their own id but leave selectedItem and the
        // highlight unchanged.
        marketplaceItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) {
                    listener.onSelected(MenuItem.marketplace);
                }
            }
        });

        // The listener is on the label rather than the row, so taps on the settings icon in the
        // same row reach only the icon's listener.
        chatLabel.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) {
                    listener.onSelected(MenuItem.chat);
                }
            }
        });

        settingsIcon.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.settingsIcon;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        questsItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(questsButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.quests;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        tradeItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(tradeButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.trade;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        final PulsingTextButton cloudSaveButtonCopy = cloudSaveButton;
        cloudSaveItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(cloudSaveButtonCopy);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.cloudSave;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        // Must stay identical to the check that created iapItem; when it fails, iapItem is null.
        if (Gdx.app.c() == Application.ApplicationType.a) {
            final PulsingTextButton iapButtonCopy = iapButton;
            iapItem.a(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    select(iapButtonCopy);
                    if (listener != null) {
                        listener.onDeselected(selectedItem);
                    }
                    selectedItem = MenuItem.iap;
                    if (listener != null) {
                        listener.onSelected(selectedItem);
                    }
                }
            });
        }

        settingsItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(settingsButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.settings;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        redeemCodeItem.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(redeemCodeButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.redeemCode;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        // Restores the highlight for the stored selection after each build. Selections with no
        // case here leave no button highlighted.
        switch (selectedItem) {
            case MenuItem.inventory:
                select(inventoryButton);
                break;

            case MenuItem.shop:
                select(shopButton);
                break;

            case MenuItem.gaming:
                select(gamingButton);
                break;

            case MenuItem.redeemCode:
                select(redeemCodeButton);
                break;

            case MenuItem.settings:
                select(settingsButton);
                break;

            case MenuItem.trade:
                select(tradeButton);
                break;

            case MenuItem.iap:
                select(iapButton);
                break;

            case MenuItem.cloudSave:
                select(cloudSaveButton);
                break;

            case MenuItem.quests:
                select(questsButton);
                break;
        }
    }

    // Toggles the new button and the previously selected one
    final void select(final PulsingTextButton button) {
        // Re-selecting the current button toggles it twice, so its state ends where it started.
        button.toggle();
        if (selectedButton != null) {
            selectedButton.toggle();
        }
        selectedButton = button;
    }

    /**
     * Re-shows the current screen, e.g. when the marketplace overlay closes.
     */
    public final void show() {
        if (app.screenManager.sidebar != null) {
            app.screenManager.sidebar.show();
        }
    }

    /**
     * The flag is set at once. The rebuild is queued with postRunnable so it runs on the render
     * thread.
     */
    public final void setVideoAdsEnabled(boolean available) {
        videoAdsEnabled = available;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    content.m();
                }
                buildMenu();
            }
        });
    }

    /**
     * onDeselected receives the previous selectedItem before onSelected gets the new one. Watch
     * video, marketplace and chat send only onSelected. RefreshListener is what sends onRefresh.
     */
    public interface MenuListener {
        public void onSelected(int selection);

        public void onDeselected(int selection);

        public void onRefresh();
    }

    /**
     * Selection ids. They are static final ints so they can serve as switch labels, and each value
     * must stay unique.
     */
    public final static class MenuItem {
        public static final int inventory = 1;
        public static final int shop = 2;
        public static final int gaming = 3;
        public static final int marketplace = 4;
        public static final int settings = 5;
        public static final int redeemCode = 6;
        public static final int chat = 7;
        public static final int trade = 8;
        public static final int iap = 9;
        public static final int watchVideo = 10;
        public static final int settingsIcon = 11;
        public static final int cloudSave = 12;
        public static final int quests = 13;

        protected MenuItem() {
        }
    }
}
