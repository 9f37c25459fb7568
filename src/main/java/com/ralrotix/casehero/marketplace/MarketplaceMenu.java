/*
 * Builds the marketplace's category menu and routes clicks from it and from the market, my-items
 * and sell tabs into the shared MarketplacePage, MyListings and SellList views. show() fills the
 * shared content table with a scrollable grid of category widgets, and each widget's click sets
 * the page's market type, rebuilds the filter panel, then calls page.buildHeader() and
 * page.loadItems() in that order. Every way out of the item view goes through page.clearItems()
 * and filter.dispose(), so backend listeners from the last category are stopped before another
 * view is built. The tab listeners also mark the active tab in red and reset the other two.
 */
package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.widgets.RarityItemWidget;

public final class MarketplaceMenu {
    /**
     * One page object is reused for every category; it draws into the same contentTable as the
     * menu, so showing either replaces the other's widgets.
     */
    MarketplacePage page;
    private MarketplaceScreen screen;
    private Table contentTable;
    public CaseHeroGame app;
    /** The market and sell tabs (MainScreen builds them; the listeners get the my-items one). */
    public TextButton marketButton;
    public TextButton sellButton;

    /**
     * Registered by MarketplacePage.buildHeader() as the item view's back button: it stops the
     * page's listeners and drops its listings through clearItems(), disposes the filter, then
     * redraws the category grid.
     */
    ClickListener backClickListener = new ClickListener() {
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            app.assets.playSound(Assets.clickSound);
            page.clearItems();
            page.filter.dispose();
            show();
        }
    };

    MarketplaceMenu(CaseHeroGame app, MarketplaceScreen screen, Table contentTable) {
        this.app = app;
        this.screen = screen;
        this.contentTable = contentTable;
        page = new MarketplacePage(app, screen, contentTable);
    }

    /**
     * Marks the screen as being in MENU mode and rebuilds the category grid from scratch, so it
     * can be called again on every return from the item view.
     */
    public final void show() {
        screen.state = MarketplaceScreen.Mode.MENU;
        screen.addCloseButton();
        // The table is only cleared when it holds something, which covers the first call after
        // construction as well as returns from other views.
        if (contentTable.children.size > 0) {
            contentTable.clear();
        }
        Table list = new Table();
        list.top();
        ScrollPane scrollPane = new ScrollPane(list);
        // The orange knob and blue track drawables are assigned to the scroll pane's style object
        // before it is laid out.
        scrollPane.style.vScrollKnob = app.skin.getDrawable("orange");
        scrollPane.style.vScroll = app.skin.getDrawable("separatorBlue");
        scrollPane.style.vScroll.setMinWidth();
        scrollPane.style.vScrollKnob.setMinWidth();
        scrollPane.c(false);
        scrollPane.b(true);
        contentTable.add(scrollPane).expand().fill();
        Table titleTable = new Table(app.skin);
        titleTable.setBackground("separatorBlue");
        titleTable.add(new Label(app.texts.translate("marketplace_title_items"), app.skin)).pad(15);
        list.add(titleTable).expandX().fillX();
        list.row();
        Table categoryGrid = new Table();
        categoryGrid.top().left();
        // Each labels row gives the atlas region name in column 0, the market type in column 1
        // (read by the click listener in addCategory) and the text passed to the widget in column
        // 2; the first entry is added separately because it passes 55.0F where the loop passes
        // 0.0F.
        addCategory(new RarityItemWidget(app.assets.get(Assets.itemsAtlas).findRegion(MarketplaceScreen.labels[0][0]), 0, 0, 55.0F, app.assets, InventoryItem.Rarity.BROWN, MarketplaceScreen.labels[0][2], ""), categoryGrid, 0);
        for (int i = 1; i < MarketplaceScreen.labels.length; i++) {
            addCategory(new RarityItemWidget(app.assets.get(Assets.itemsAtlas).findRegion(MarketplaceScreen.labels[i][0]), 0, 0, 0.0F, app.assets, InventoryItem.Rarity.BROWN, MarketplaceScreen.labels[i][2], ""), categoryGrid, i);
        }
        list.add(categoryGrid).expand().fill();
    }

    /**
     * Attaches the category's click behaviour to the widget and places it in a three-column grid;
     * i is both the labels row the click reads and the widget's position in the grid.
     */
    private void addCategory(RarityItemWidget rarityItemWidget, Table table, final int i) {
        rarityItemWidget.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // The chained assignment stores the category's market type on the page, which
                // loadItems() and the purchase code use to build every backend path.
                String type = page.marketType = MarketplaceScreen.labels[i][1];
                if (page.listings != null && !page.listings.isEmpty()) {
                    page.listings.clear();
                }
                MarketplaceFilter filter = page.filter;
                // The filter panel is added to the content table's grandparent, not to the content
                // table itself, so the buildHeader() call below, which clears the content table,
                // does not remove it.
                Table parent = (Table) page.rootTable.parent.parent;
                // A wear filter left over from an earlier category is dropped, so loadItems()
                // never queries by wear on the first load of a category.
                filter.wearFilter = null;
                // The knife category starts filtered to red rarity and leaves it to
                // MarketplaceFilter.build to draw the panel; every other category starts
                // unfiltered with the hand-built panel below.
                if (type.equals("knife")) {
                    filter.colorFilter = InventoryItem.Rarity.RED;
                    filter.build(parent, true);
                } else {
                    filter.colorFilter = null;
                    filter.filterPanel = new Table(filter.game.skin);
                    filter.filterPanel.setBackground("main_container");
                    filter.filterPanel.setSize(350.0F, 530.0F);
                    // The panel sits flush with the top of a 1080-high layout: 1080 - 530 puts its
                    // bottom edge at y = 550, with its left edge at x = 1535.
                    filter.filterPanel.setPosition(1535.0F, 1080.0F - filter.filterPanel.height);
                    Table filterList = new Table(filter.game.skin);
                    filterList.setBackground("blue");
                    TextButton allButton = new TextButton("[#ff1744]" + filter.game.texts.translate("marketplace_all") + "[]", filter.game.skin);
                    allButton.padTop(40.0F).padBottom(40.0F).padLeft(70.0F).padRight(70.0F);
                    filterList.add(allButton);
                    filterList.row();
                    filterList.add(new Image(filter.game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4.0F).padBottom(40.0F);
                    filterList.row();
                    Image redButton = new Image(filter.game.skin.getDrawable("rarity_red"));
                    Image redMarker = new Image(filter.game.skin.getDrawable("white_bordered_btn_down"));
                    // The three white markers sit stacked over their rarity images and start
                    // hidden, since no colour is chosen yet; the listeners below get all three so
                    // they can choose which one shows.
                    redMarker.visible = false;
                    filterList.add(new Stack(redButton, redMarker)).expandX().padBottom(40.0F);
                    filterList.row();
                    Image pinkButton = new Image(filter.game.skin.getDrawable("rarity_pink"));
                    Image pinkMarker = new Image(filter.game.skin.getDrawable("white_bordered_btn_down"));
                    pinkMarker.visible = false;
                    filterList.add(new Stack(pinkButton, pinkMarker)).padBottom(40.0F).expandX();
                    filterList.row();
                    Image purpleButton = new Image(filter.game.skin.getDrawable("rarity_purple"));
                    Image purpleMarker = new Image(filter.game.skin.getDrawable("white_bordered_btn_down"));
                    purpleMarker.visible = false;
                    filterList.add(new Stack(purpleButton, purpleMarker)).expandX();
                    // Every listener receives the same button and marker set, and the colour
                    // listeners also get the parent table so they can work on the panel it holds.
                    allButton.addListener(new ResetFilterListener(filter, allButton, redMarker, pinkMarker, purpleMarker));
                    redButton.addListener(new RedFilterListener(filter, allButton, parent, redMarker, pinkMarker, purpleMarker));
                    pinkButton.addListener(new PinkFilterListener(filter, allButton, parent, redMarker, pinkMarker, purpleMarker));
                    purpleButton.addListener(new PurpleFilterListener(filter, allButton, parent, redMarker, pinkMarker, purpleMarker));
                    filter.filterPanel.add(filterList).expand().fill();
                    parent.addActor(filter.filterPanel);
                }
                // buildHeader() has to run before loadItems(), because it creates the itemGrid and
                // price label that the backend callbacks fill.
                page.buildHeader();
                page.loadItems();
                app.assets.playSound(Assets.clickSound);
            }
        });
        table.add(rarityItemWidget).pad(32);
        // A row break follows every third widget: indices 2, 5 and 8 end rows, so nine categories
        // form a 3 by 3 grid.
        if ((i + 1) % 3 == 0) {
            table.row();
        }
    }

    /**
     * Click handler for the market tab: it marks that tab in red, resets the other two labels,
     * stops the page's listeners and returns to the category menu.
     */
    public static final class MarketListener extends ClickListener {

        final MarketplaceMenu menu;
        final TextButton myItemsButton;


        public MarketListener(MarketplaceMenu menu, TextButton myItemsButton) {
            this.menu = menu;
            this.myItemsButton = myItemsButton;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            menu.app.assets.playSound(Assets.clickSound);
            // The [#ff1744]...[] wrapper is a colour tag in the button text, and the red text
            // marks the active tab; the other two buttons are set back to plain translated text.
            menu.marketButton.setText("[#ff1744]" + menu.app.texts.translate("marketplace_menu_market") + "[]");
            this.myItemsButton.setText(menu.app.texts.translate("marketplace_menu_my_items"));
            menu.sellButton.setText(menu.app.texts.translate("marketplace_menu_sell"));
            // clearItems() runs before show() so that listings and backend listeners from the open
            // category do not carry over into the menu.
            menu.screen.menu.page.clearItems();
            menu.screen.menu.show();
            menu.screen.menu.page.filter.dispose();
        }
    }

    /**
     * Click handler for the my-items tab: it marks that tab in red, stops the item page's
     * listeners and hands the content area to the screen's myListings view.
     */
    public static final class MyItemsListener extends ClickListener {

        final MarketplaceMenu menu;
        final TextButton myItemsButton;


        public MyItemsListener(MarketplaceMenu menu, TextButton myItemsButton) {
            this.menu = menu;
            this.myItemsButton = myItemsButton;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            menu.app.assets.playSound(Assets.clickSound);
            this.myItemsButton.setText("[#ff1744]" + menu.app.texts.translate("marketplace_menu_my_items") + "[]");
            menu.marketButton.setText(menu.app.texts.translate("marketplace_menu_market"));
            menu.sellButton.setText(menu.app.texts.translate("marketplace_menu_sell"));
            menu.screen.menu.page.clearItems();
            // The refresh comes after clearItems(), so the page's backend callbacks are already
            // stopped before the player's own listings are drawn.
            menu.screen.myListings.refresh();
            menu.screen.menu.page.filter.dispose();
        }
    }

    /**
     * Click handler for the sell tab: it marks that tab in red, stops the item page's listeners
     * and builds the screen's sell list.
     */
    public static final class SellListener extends ClickListener {

        final MarketplaceMenu menu;
        final TextButton myItemsButton;


        public SellListener(MarketplaceMenu menu, TextButton myItemsButton) {
            this.menu = menu;
            this.myItemsButton = myItemsButton;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            menu.app.assets.playSound(Assets.clickSound);
            menu.sellButton.setText("[#ff1744]" + menu.app.texts.translate("marketplace_menu_sell") + "[]");
            menu.marketButton.setText(menu.app.texts.translate("marketplace_menu_market"));
            this.myItemsButton.setText(menu.app.texts.translate("marketplace_menu_my_items"));
            menu.screen.menu.page.clearItems();
            // The sell list is built only after clearItems(), so callbacks from the market view
            // cannot redraw the shared table over it.
            menu.screen.sellList.buildSellList();
            menu.screen.menu.page.filter.dispose();
        }
    }
}
