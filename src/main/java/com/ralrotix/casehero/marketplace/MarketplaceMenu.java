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
    MarketplacePage page;
    private MarketplaceScreen screen;
    private Table contentTable;
    public CaseHeroGame app;
    /** The market and sell tabs (MainScreen builds them; the listeners get the my-items one). */
    public TextButton marketButton;
    public TextButton sellButton;

    ClickListener backClickListener = new ClickListener() {
        @Override
        public final void clicked(InputEvent event, float x, float y) {
            app.styleFactory.playSound(Assets.clickSound);
            page.clearItems();
            page.filter.dispose();
            show();
        }
    };

    MarketplaceMenu(CaseHeroGame caseHeroGame, MarketplaceScreen marketplaceScreen, Table table) {
        app = caseHeroGame;
        screen = marketplaceScreen;
        contentTable = table;
        page = new MarketplacePage(caseHeroGame, marketplaceScreen, table);
    }

    public final void show() {
        screen.state = MarketplaceScreen.Mode.MENU;
        screen.addCloseButton();
        if (contentTable.s.b > 0) {
            contentTable.d();
        }
        Table list = new Table();
        list.y();
        ScrollPane scrollPane = new ScrollPane(list);
        scrollPane.u.vScrollKnob = app.skin.b("orange");
        scrollPane.u.vScroll = app.skin.b("separatorBlue");
        scrollPane.u.vScroll.i();
        scrollPane.u.vScrollKnob.i();
        scrollPane.c(false);
        scrollPane.b(true);
        contentTable.e(scrollPane).i().b();
        Table titleTable = new Table(app.skin);
        titleTable.a("separatorBlue");
        titleTable.e(new Label(app.styleStore.translate("marketplace_title_items"), app.skin)).d(15);
        list.e(titleTable).j().c();
        list.x();
        Table categoryGrid = new Table();
        categoryGrid.y().k_();
        addCategory(new RarityItemWidget(app.styleFactory.get(Assets.itemsAtlas).a(MarketplaceScreen.labels[0][0]), 0, 0, 55.0F, app.styleFactory, InventoryItem.Rarity.BROWN, MarketplaceScreen.labels[0][2], ""), categoryGrid, 0);
        for (int i = 1; i < MarketplaceScreen.labels.length; i++) {
            addCategory(new RarityItemWidget(app.styleFactory.get(Assets.itemsAtlas).a(MarketplaceScreen.labels[i][0]), 0, 0, 0.0F, app.styleFactory, InventoryItem.Rarity.BROWN, MarketplaceScreen.labels[i][2], ""), categoryGrid, i);
        }
        list.e(categoryGrid).i().b();
    }

    private void addCategory(RarityItemWidget rarityItemWidget, Table table, final int i) {
        rarityItemWidget.a(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                String type = page.marketType = MarketplaceScreen.labels[i][1];
                if (page.listings != null && !page.listings.isEmpty()) {
                    page.listings.clear();
                }
                MarketplaceFilter filter = page.filter;
                Table parent = (Table) page.rootTable.b.b;
                filter.wearFilter = null;
                if (type.equals("knife")) {
                    filter.colorFilter = InventoryItem.Rarity.RED;
                    filter.build(parent, true);
                } else {
                    filter.colorFilter = null;
                    filter.filterPanel = new Table(filter.game.skin);
                    filter.filterPanel.a("main_container");
                    filter.filterPanel.c(350.0F, 530.0F);
                    filter.filterPanel.a(1535.0F, 1080.0F - filter.filterPanel.k_3);
                    Table filterList = new Table(filter.game.skin);
                    filterList.a("blue");
                    TextButton allButton = new TextButton("[#ff1744]" + filter.game.styleStore.translate("marketplace_all") + "[]", filter.game.skin);
                    allButton.g(40.0F).i(40.0F).h(70.0F).j(70.0F);
                    filterList.e(allButton);
                    filterList.x();
                    filterList.e(new Image(filter.game.skin.b("separatorBlue"))).j().c().c(4.0F).g(40.0F);
                    filterList.x();
                    Image redButton = new Image(filter.game.skin.b("rarity_red"));
                    Image redMarker = new Image(filter.game.skin.b("white_bordered_btn_down"));
                    redMarker.f_3 = false;
                    filterList.e(new Stack(redButton, redMarker)).j().g(40.0F);
                    filterList.x();
                    Image pinkButton = new Image(filter.game.skin.b("rarity_pink"));
                    Image pinkMarker = new Image(filter.game.skin.b("white_bordered_btn_down"));
                    pinkMarker.f_3 = false;
                    filterList.e(new Stack(pinkButton, pinkMarker)).g(40.0F).j();
                    filterList.x();
                    Image purpleButton = new Image(filter.game.skin.b("rarity_purple"));
                    Image purpleMarker = new Image(filter.game.skin.b("white_bordered_btn_down"));
                    purpleMarker.f_3 = false;
                    filterList.e(new Stack(purpleButton, purpleMarker)).j();
                    allButton.a(new ResetFilterListener(filter, allButton, redMarker, pinkMarker, purpleMarker));
                    redButton.a(new RedFilterListener(filter, allButton, parent, redMarker, pinkMarker, purpleMarker));
                    pinkButton.a(new PinkFilterListener(filter, allButton, parent, redMarker, pinkMarker, purpleMarker));
                    purpleButton.a(new PurpleFilterListener(filter, allButton, parent, redMarker, pinkMarker, purpleMarker));
                    filter.filterPanel.e(filterList).i().b();
                    parent.c(filter.filterPanel);
                }
                page.buildHeader();
                page.loadItems();
                app.styleFactory.playSound(Assets.clickSound);
            }
        });
        table.e(rarityItemWidget).d(32);
        if ((i + 1) % 3 == 0) {
            table.x();
        }
    }

    public static final class MarketListener extends ClickListener {

        final MarketplaceMenu buttons;
        final TextButton button;


        public MarketListener(MarketplaceMenu buttons, TextButton button) {
            this.buttons = buttons;
            this.button = button;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            MarketplaceMenu owner = this.buttons;
            owner.app.styleFactory.playSound(Assets.clickSound);
            owner.marketButton.b(new StringBuilder("[#ff1744]").append(owner.app.styleStore.translate("marketplace_menu_market")).append("[]").toString());
            this.button.b(owner.app.styleStore.translate("marketplace_menu_my_items"));
            owner.sellButton.b(owner.app.styleStore.translate("marketplace_menu_sell"));
            owner.screen.menu.page.clearItems();
            owner.screen.menu.show();
            owner.screen.menu.page.filter.dispose();
        }
    }

    public static final class MyItemsListener extends ClickListener {

        final MarketplaceMenu buttons;
        final TextButton button;


        public MyItemsListener(MarketplaceMenu buttons, TextButton button) {
            this.buttons = buttons;
            this.button = button;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            MarketplaceMenu owner = this.buttons;
            owner.app.styleFactory.playSound(Assets.clickSound);
            this.button.b(new StringBuilder("[#ff1744]").append(owner.app.styleStore.translate("marketplace_menu_my_items")).append("[]").toString());
            owner.marketButton.b(owner.app.styleStore.translate("marketplace_menu_market"));
            owner.sellButton.b(owner.app.styleStore.translate("marketplace_menu_sell"));
            owner.screen.menu.page.clearItems();
            owner.screen.sell.refresh();
            owner.screen.menu.page.filter.dispose();
        }
    }

    public static final class SellListener extends ClickListener {

        final MarketplaceMenu buttons;
        final TextButton button;


        public SellListener(MarketplaceMenu buttons, TextButton button) {
            this.buttons = buttons;
            this.button = button;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            MarketplaceMenu owner = this.buttons;
            owner.app.styleFactory.playSound(Assets.clickSound);
            owner.sellButton.b(new StringBuilder("[#ff1744]").append(owner.app.styleStore.translate("marketplace_menu_sell")).append("[]").toString());
            owner.marketButton.b(owner.app.styleStore.translate("marketplace_menu_market"));
            this.button.b(owner.app.styleStore.translate("marketplace_menu_my_items"));
            owner.screen.menu.page.clearItems();
            owner.screen.listings.buildSellList();
            owner.screen.menu.page.filter.dispose();
        }
    }
}
