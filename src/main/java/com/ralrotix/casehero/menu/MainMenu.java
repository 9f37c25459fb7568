/*
 * Builds the main menu as a vertical list of 120-pixel rows in content, most followed by a 3-pixel
 * separator, and reports clicks to a MenuListener. selectedItem holds the current menu choice and
 * survives rebuilds. selectedButton tracks which PulsingTextButton is toggled on, so select can
 * flip the old one back. The gaming, watch-video and in-app purchase rows appear only on some
 * platforms or when video ads are enabled. setVideoAdsEnabled clears content and rebuilds the
 * whole menu on the render thread, and buildMenu ends by re-highlighting the button that matches
 * selectedItem.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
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

public final class MainMenu {
    public Table panel;
    /**
     * Every row is added here, and buildMenu appends without clearing, so a second buildMenu call
     * on the same table without clearChildren duplicates the whole menu.
     */
    public Table content;
    /**
     * One of the MenuItem constants. It outlives rebuilds and is what onDeselected receives on the
     * next click. It can also hold watchVideo or settingsIcon, which have no highlighted button.
     */
    public int selectedItem = MenuItem.inventory;
    public CaseHeroGame app;
    public Stage stage;
    /**
     * May stay null; every notification inside buildMenu checks for null first.
     */
    public MenuListener listener;
    /**
     * Read only while buildMenu runs, so a change shows up only after a rebuild, which
     * setVideoAdsEnabled queues.
     */
    boolean videoAdsEnabled;

    /**
     * Button that the last select call toggled on; null until the first select.
     */
    private PulsingTextButton selectedButton;

    /**
     * panel and content are not set here; content must be assigned before buildMenu runs.
     */
    public MainMenu(CaseHeroGame game, Stage stage) {
        this.app = game;
        this.stage = stage;
    }

    /**
     * Appends all rows to content in a fixed order, attaches one ClickListener per row, then
     * highlights the row for selectedItem.
     */
    public final void buildMenu() {
        final PulsingTextButton inventoryButton = new PulsingTextButton(app.texts.translate("menu_inventory"), app.skin, "default", "orange");
        Container<PulsingTextButton> inventoryItem = new Container<>(inventoryButton);
        inventoryItem.touchable = Touchable.enabled;
        // fillX stretches the container across the table width and height(120f) fixes the row
        // height. Every item row uses this pair, and each separator uses height 3 with expandX.
        content.add(inventoryItem).fillX().height(120f);
        content.row();

        Image inventorySeparator = new Image(app.skin, "separatorBlue");
        content.add(inventorySeparator).expandX().fillX().height(3f);
        content.row();

        final PulsingTextButton shopButton = new PulsingTextButton(app.texts.translate("menu_shop"), app.skin, "default", "orange");
        Container<PulsingTextButton> shopItem = new Container<>(shopButton);
        shopItem.touchable = Touchable.enabled;
        content.add(shopItem).fillX().height(120f);
        content.row();
        Image shopSeparator = new Image(app.skin, "separatorBlue");
        content.add(shopSeparator).expandX().fillX().height(3f);
        content.row();

        final PulsingTextButton gamingButton;
        Container<PulsingTextButton> gamingItem;
        // The gaming row is skipped on iOS. gamingButton and gamingItem stay null there, and the
        // listener code below checks gamingItem before using it.
        if (app.platform.type != PlatformType.IOS) {
            gamingButton = new PulsingTextButton(app.texts.translate("menu_gaming"), app.skin, "default", "orange");
            gamingItem = new Container<>(gamingButton);
            gamingItem.touchable = Touchable.enabled;
            content.add(gamingItem).fillX().height(120f);
            content.row();
            Image gamingSeparator = new Image(app.skin, "separatorBlue");
            content.add(gamingSeparator).expandX().fillX().height(3f);
            content.row();
        } else {
            gamingButton = null;
            gamingItem = null;
        }

        Container<Label> watchVideoItem = null;
        // This row is a plain Label on the popColored background rather than a PulsingTextButton,
        // so select never highlights it.
        if (videoAdsEnabled) {
            Label watchVideoLabel = new Label(app.texts.translate("menu_watch_a_video"), app.skin, "smallShadow");
            watchVideoItem = new Container<>(watchVideoLabel);
            watchVideoItem.setBackground(app.skin.getDrawable("popColored"));
            watchVideoItem.touchable = Touchable.enabled;
            content.add(watchVideoItem).fillX().height(120f);
            content.row();
            Image watchVideoSeparator = new Image(app.skin, "separatorBlue");
            content.add(watchVideoSeparator).expandX().fillX().height(3f);
            content.row();
        }

        // A plain TextButton, not a PulsingTextButton. It is never passed to select, and its click
        // does not change selectedItem.
        final TextButton marketplaceButton = new TextButton(app.texts.translate("menu_marketplace"), app.skin, "default");
        // centered
        marketplaceButton.align = 1;
        Container<TextButton> marketplaceItem = new Container<>(marketplaceButton);
        marketplaceItem.touchable = Touchable.enabled;
        content.add(marketplaceItem).fillX().height(120f);
        content.row();
        Image marketplaceSeparator = new Image(app.skin, "separatorBlue");
        content.add(marketplaceSeparator).expandX().fillX().height(3f);
        content.row();

        final Label chatLabel = new Label(app.texts.translate("menu_chat"), app.skin, "default");

        // The chat row is a Table so the settings icon can sit in the same row as an extra actor
        // beside the label.
        Table chatItem = new Table();
        chatItem.add(chatLabel);
        chatItem.touchable = Touchable.enabled;
        content.add(chatItem).fillX().height(120f);

        // addActor places the icon outside the table's cell layout, at the fixed local position
        // 430, 19.5. It does not follow the label's layout and takes its own clicks.
        final Image settingsIcon = new Image(app.assets.get(Assets.mainAtlas).findRegion("settings"));
        settingsIcon.setPosition(430f, 19.5f);
        settingsIcon.touchable = Touchable.enabled;
        chatItem.addActor(settingsIcon);

        content.row();

        Image chatSeparator = new Image(app.skin, "separatorBlue");
        content.add(chatSeparator).expandX().fillX().height(3f);
        content.row();

        final PulsingTextButton questsButton = new PulsingTextButton(app.texts.translate("menu_quests"), app.skin, "default", "orange");
        Container<PulsingTextButton> questsItem = new Container<>(questsButton);
        questsItem.touchable = Touchable.enabled;
        content.add(questsItem).fillX().height(120f);
        content.row();
        Image questsSeparator = new Image(app.skin, "separatorBlue");
        content.add(questsSeparator).expandX().fillX().height(3f);
        content.row();

        final PulsingTextButton tradeButton = new PulsingTextButton(app.texts.translate("menu_trade"), app.skin, "default", "orange");
        Container<PulsingTextButton> tradeItem = new Container<>(tradeButton);
        tradeItem.touchable = Touchable.enabled;
        content.add(tradeItem).fillX().height(120f);
        content.row();
        Image tradeSeparator = new Image(app.skin, "separatorBlue");
        content.add(tradeSeparator).expandX().fillX().height(3f);
        content.row();

        final PulsingTextButton cloudSaveButton = new PulsingTextButton(app.texts.translate("menu_cloud_save"), app.skin, "default", "green");
        Container<PulsingTextButton> cloudSaveItem = new Container<>(cloudSaveButton);
        cloudSaveItem.touchable = Touchable.enabled;
        content.add(cloudSaveItem).fillX().height(120f);
        content.row();
        Image cloudSaveSeparator = new Image(app.skin, "separatorBlue");
        content.add(cloudSaveSeparator).expandX().fillX().height(3f);
        content.row();

        // iapItem stays null except on Android. The listener block further down repeats the same
        // Gdx.app.getType check, so it is only reached when iapItem exists.
        Container<PulsingTextButton> iapItem = null;
        final PulsingTextButton iapButton;
        // This test uses the running libGDX application type, while the gaming row tests
        // app.platform.type; the two checks are independent.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            iapButton = new PulsingTextButton(app.texts.translate("menu_iap"), app.skin, "default", "orange");
            iapButton.align = 1;
            iapItem = new Container<>(iapButton);
            iapItem.touchable = Touchable.enabled;
            content.add(iapItem).fillX().height(120f);
            content.row();
            Image iapSeparator = new Image(app.skin, "separatorBlue");
            content.add(iapSeparator).expandX().fillX().height(3f);
            content.row();
        } else {
            iapButton = null;
        }

        final PulsingTextButton settingsButton = new PulsingTextButton(app.texts.translate("menu_settings"), app.skin, "default", "orange");
        Container<PulsingTextButton> settingsItem = new Container<>(settingsButton);
        settingsItem.touchable = Touchable.enabled;
        content.add(settingsItem).fillX().height(120f);
        content.row();
        Image settingsSeparator = new Image(app.skin, "separatorBlue");
        content.add(settingsSeparator).expandX().fillX().height(3f);
        content.row();

        final PulsingTextButton redeemCodeButton = new PulsingTextButton(app.texts.translate("menu_redeem_code"), app.skin, "default", "orange");
        Container<PulsingTextButton> redeemCodeItem = new Container<>(redeemCodeButton);
        redeemCodeItem.touchable = Touchable.enabled;
        // Last row: no separator or trailing row() follows it.
        content.add(redeemCodeItem).fillX().height(120f);


        // Each highlighted item follows one pattern: toggle its button through select, report the
        // old selectedItem as deselected, store the new constant, then report it as selected.
        inventoryItem.addListener(new ClickListener() {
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

        shopItem.addListener(new ClickListener() {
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

        if (watchVideoItem != null) {
            // Sends only onSelected and leaves the highlight on the previous button. selectedItem
            // still becomes watchVideo, so the next item clicked reports watchVideo to
            // onDeselected.
            watchVideoItem.addListener(new ClickListener() {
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
            gamingItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The button is always highlighted, but the listener hears nothing while the
                    // gaming screen or its current sub-screen is already showing. For example,
                    // with gaming.current showing, the condition is false and selectedItem keeps
                    // its value, so clicking Gaming again sends no deselect or select.
                    select(gamingButton);
                    if (app.mainScreen.gaming.isCurrent() == false &&
                            (app.mainScreen.gaming.current == null || app.mainScreen.gaming.current.isCurrent() == false)) {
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

        // Marketplace and chat send a fixed constant and leave selectedItem and the highlight
        // untouched, so they never become the stored selection.
        marketplaceItem.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) {
                    listener.onSelected(MenuItem.marketplace);
                }
            }
        });

        // Attached to the label, not to the chatItem table, so only the label's own bounds open
        // chat and the settings icon's clicks stay separate.
        chatLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) {
                    listener.onSelected(MenuItem.chat);
                }
            }
        });

        settingsIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Changes selectedItem and sends both notifications but calls no select, so the
                // previously highlighted button stays toggled on.
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.settingsIcon;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        questsItem.addListener(new ClickListener() {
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

        tradeItem.addListener(new ClickListener() {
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

        cloudSaveItem.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(cloudSaveButton);
                if (listener != null) {
                    listener.onDeselected(selectedItem);
                }
                selectedItem = MenuItem.cloudSave;
                if (listener != null) {
                    listener.onSelected(selectedItem);
                }
            }
        });

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            iapItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    select(iapButton);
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

        settingsItem.addListener(new ClickListener() {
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

        redeemCodeItem.addListener(new ClickListener() {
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

        // Restores the highlight after a rebuild. Values with no case here (marketplace, chat,
        // watchVideo, settingsIcon) leave every new button untoggled. For example, with
        // selectedItem equal to shop, select(shopButton) toggles the new shop button on.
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
        // When button is already selectedButton, it is toggled twice and ends in its previous
        // state, so reselecting the same item does not change its look.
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
        // With no current screen, nothing happens. Otherwise that screen's own show runs again;
        // for a ManagedScreen this clears its root without onHide, because it is already current.
        if (app.mainScreen.currentScreen != null) {
            app.mainScreen.currentScreen.show();
        }
    }

    public final void setVideoAdsEnabled(boolean enabled) {
        // The field changes at once, but the rebuild is queued with postRunnable so it runs on the
        // render thread. It clears the old rows first so buildMenu does not stack a second copy.
        videoAdsEnabled = enabled;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    content.clearChildren();
                }
                buildMenu();
            }
        });
    }

    /**
     * onDeselected receives the previous selectedItem before onSelected gets the new one. Watch
     * video, marketplace and chat send only onSelected. RefreshListener, on the play button,
     * sends onPlay.
     */
    public interface MenuListener {
        public void onSelected(int selection);

        public void onDeselected(int selection);

        public void onPlay();
    }

    /**
     * Plain int constants from 1 to 13, all distinct. selectedItem and both listener callbacks
     * carry these values, and a new value needs a case in buildMenu's switch to be highlighted
     * after a rebuild.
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
