package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Wear;

/**
 * Wear filter panel for a MarketplacePage. wearFilter and colorFilter hold the current choices,
 * and null means that filter is off. The All button sets wearFilter to null.
 */
final class MarketplaceFilter {

    CaseHeroGame game;
    MarketplacePage owner;


    Table mainContainer;
    Table filterPanel;

    Wear wearFilter;
    InventoryItem.Rarity colorFilter;

    MarketplaceFilter(CaseHeroGame gameInstance, MarketplacePage ownerReference) {
        this.game = gameInstance;
        this.owner = ownerReference;
    }

    /**
     * Each call creates a new mainContainer. The colour listeners call this only while
     * mainContainer is null, which keeps one panel at a time.
     */
    final void build(Table parent, boolean filtersVisibleInsideMainContainer) {
        this.mainContainer = new Table(game.skin);
        this.mainContainer.a("main_container");
        // The inline layout uses 860 as the second size argument and the scroll layout uses 570.
        this.mainContainer.c(350, filtersVisibleInsideMainContainer ? 860 : 570);
        // The inline position reads k_3 after the sizing call above, so these two lines must stay
        // in this order. The scroll layout passes 0.
        this.mainContainer.a(1535, filtersVisibleInsideMainContainer ? (540 - this.mainContainer.k_3 / 2) : 0);


        Table filterTable = new Table(game.skin);
        filterTable.a("blue");


        // All
        final TextButton allButton = new TextButton("[#ff1744]" + game.styleStore.translate("marketplace_all") + "[]", game.skin);
        allButton.g(40).i(40).h(70).j(70);
        filterTable.e(allButton);
        filterTable.x();

        // Separator
        filterTable.e(new Image(game.skin.b("separatorBlue"))).j().c().c(4);
        filterTable.x();

        // Factory New
        final TextButton factoryNewButton = new TextButton("Factory New", game.skin);
        factoryNewButton.g(40).i(40);
        filterTable.e(factoryNewButton);
        filterTable.x();

        // Separator
        filterTable.e(new Image(game.skin.b("separatorBlue"))).j().c().c(4);
        filterTable.x();

        // Minimal Wear
        final TextButton minimalWearButton = new TextButton("Minimal Wear", game.skin);
        minimalWearButton.g(40).i(40);
        filterTable.e(minimalWearButton);
        filterTable.x();

        // Separator
        filterTable.e(new Image(game.skin.b("separatorBlue"))).j().c().c(4);
        filterTable.x();

        // Field Tested
        final TextButton fieldTestedButton = new TextButton("Field Tested", game.skin);
        fieldTestedButton.g(40).i(40);
        filterTable.e(fieldTestedButton);
        filterTable.x();

        // Separator
        filterTable.e(new Image(game.skin.b("separatorBlue"))).j().c().c(4);
        filterTable.x();

        // Well Worn
        final TextButton wellWornButton = new TextButton("Well Worn", game.skin);
        wellWornButton.g(40).i(40);
        filterTable.e(wellWornButton);
        filterTable.x();

        // Separator
        filterTable.e(new Image(game.skin.b("separatorBlue"))).j().c().c(4);
        filterTable.x();

        // Battle Scarred
        final TextButton battleScarredButton = new TextButton("Battle Scarred", game.skin);
        battleScarredButton.g(40).i(40);
        // Battle Scarred is the last entry, so no separator follows it.
        filterTable.e(battleScarredButton);

        // Every wear listener rewrites all six labels and highlights only its own, so a single
        // button stays marked. When another button is chosen, All gets the plain styleStore text.
        allButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.b("[#ff1744]" + game.styleStore.translate("marketplace_all") + "[]");
                factoryNewButton.b("Factory New");
                minimalWearButton.b("Minimal Wear");
                fieldTestedButton.b("Field Tested");
                wellWornButton.b("Well Worn");
                battleScarredButton.b("Battle Scarred");

                // Listings are cleared before wearFilter changes and loaded after, so the reload
                // uses the new filter.
                owner.clearItems();
                wearFilter = null;
                owner.refresh();

                game.styleFactory.playSound(Assets.clickSound);
            }
        });
        factoryNewButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.b(game.styleStore.translate("marketplace_all"));
                factoryNewButton.b("[#ff1744]Factory New[]");
                minimalWearButton.b("Minimal Wear");
                fieldTestedButton.b("Field Tested");
                wellWornButton.b("Well Worn");
                battleScarredButton.b("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.FACTORY_NEW;
                owner.refresh();

                game.styleFactory.playSound(Assets.clickSound);

            }
        });
        minimalWearButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.b(game.styleStore.translate("marketplace_all"));
                factoryNewButton.b("Factory New");
                minimalWearButton.b("[#ff1744]Minimal Wear[]");
                fieldTestedButton.b("Field Tested");
                wellWornButton.b("Well Worn");
                battleScarredButton.b("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.MINIMAL_WEAR;
                owner.refresh();

                game.styleFactory.playSound(Assets.clickSound);
            }
        });
        fieldTestedButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.b(game.styleStore.translate("marketplace_all"));
                factoryNewButton.b("Factory New");
                minimalWearButton.b("Minimal Wear");
                fieldTestedButton.b("[#ff1744]Field Tested[]");
                wellWornButton.b("Well Worn");
                battleScarredButton.b("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.FIELD_TESTED;
                owner.refresh();

                game.styleFactory.playSound(Assets.clickSound);

            }
        });
        wellWornButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.b(game.styleStore.translate("marketplace_all"));
                factoryNewButton.b("Factory New");
                minimalWearButton.b("Minimal Wear");
                fieldTestedButton.b("Field Tested");
                wellWornButton.b("[#ff1744]Well Worn[]");
                battleScarredButton.b("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.WELL_WORN;
                owner.refresh();

                game.styleFactory.playSound(Assets.clickSound);

            }
        });
        battleScarredButton.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.b(game.styleStore.translate("marketplace_all"));
                factoryNewButton.b("Factory New");
                minimalWearButton.b("Minimal Wear");
                fieldTestedButton.b("Field Tested");
                wellWornButton.b("Well Worn");
                battleScarredButton.b("[#ff1744]Battle Scarred[]");

                owner.clearItems();
                wearFilter = Wear.BATTLE_SCARRED;
                owner.refresh();

                game.styleFactory.playSound(Assets.clickSound);

            }
        });

        // Inline, the filter table goes straight into the container. Otherwise it is wrapped in a
        // ScrollPane to fit the shorter 570 height.
        if(filtersVisibleInsideMainContainer) {
            mainContainer.e(filterTable).i().b();
        }
        else {
            ScrollPane scrollPane = new ScrollPane(filterTable);
            scrollPane.y();
            mainContainer.e(scrollPane).i().b();
        }

        parent.c(mainContainer);
    }

    /**
     * The null checks make repeated calls harmless. Nulling mainContainer lets the colour
     * listeners build a fresh panel on their next click.
     */
    final void dispose() {
        if(mainContainer != null) {
            mainContainer.a();
            mainContainer = null;
        }
        if(filterPanel != null) {
            filterPanel.a();
            filterPanel = null;
        }
    }

}
