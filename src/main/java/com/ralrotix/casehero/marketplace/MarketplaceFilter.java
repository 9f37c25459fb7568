/*
 * Builds the marketplace's wear filter panel. It is a container holding six text buttons, All and
 * five wear levels, split by thin separator images, and it is laid out either inline at full
 * height or in a scroll pane at a shorter height. A click on a button rewrites every label so that
 * only that button is highlighted, clears the owner's items, stores the chosen Wear in wearFilter
 * (null for All) and calls owner.refresh(). colorFilter is only declared here; the rarity
 * listeners write it. dispose() removes the container so that the next rarity click builds it
 * again.
 */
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

final class MarketplaceFilter {

    /**
     * game supplies the skin, the translated texts and the sounds; owner receives the clearItems
     * and refresh calls.
     */
    CaseHeroGame game;
    MarketplacePage owner;


    /**
     * Null before build() and after dispose(); the rarity listeners call build only when this is
     * null.
     */
    Table mainContainer;
    Table filterPanel;

    /**
     * All stores null here; each wear button stores its own Wear value.
     */
    Wear wearFilter;
    /**
     * Written by the rarity listeners and set back to null by the reset listener; this class never
     * assigns it.
     */
    InventoryItem.Rarity colorFilter;

    /**
     * Builds nothing; build() must run before mainContainer or any button exists.
     */
    MarketplaceFilter(CaseHeroGame game, MarketplacePage owner) {
        this.game = game;
        this.owner = owner;
    }

    /**
     * Every call creates a new container and adds it to parent, so callers check that
     * mainContainer is null first to avoid stacking panels.
     */
    final void build(Table parent, boolean filtersVisibleInsideMainContainer) {
        this.mainContainer = new Table(game.skin);
        this.mainContainer.setBackground("main_container");
        // Inline, the container is 860 tall, which puts the next line's y at 540 - 430 = 110; the
        // scroll form is 570 tall.
        this.mainContainer.setSize(350, filtersVisibleInsideMainContainer ? 860 : 570);
        // The inline position reads height after the sizing call above, so these two lines must stay
        // in this order. The scroll layout passes 0.
        this.mainContainer.setPosition(1535, filtersVisibleInsideMainContainer ? (540 - this.mainContainer.height / 2) : 0);


        // A single column where each button and separator sits on its own row.
        Table filterTable = new Table(game.skin);
        filterTable.setBackground("blue");


        // All
        final TextButton allButton = new TextButton("[#ff1744]" + game.texts.translate("marketplace_all") + "[]", game.skin);
        // Only All gets the 70 side padding; the wear buttons keep the default horizontal padding.
        allButton.padTop(40).padBottom(40).padLeft(70).padRight(70);
        filterTable.add(allButton);
        filterTable.row();

        // Separator
        filterTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4);
        // The row() after each widget is what stacks the entries vertically instead of side by
        // side.
        filterTable.row();

        // Factory New
        final TextButton factoryNewButton = new TextButton("Factory New", game.skin);
        factoryNewButton.padTop(40).padBottom(40);
        filterTable.add(factoryNewButton);
        filterTable.row();

        // Separator
        filterTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4);
        filterTable.row();

        // Minimal Wear
        final TextButton minimalWearButton = new TextButton("Minimal Wear", game.skin);
        minimalWearButton.padTop(40).padBottom(40);
        filterTable.add(minimalWearButton);
        filterTable.row();

        // Separator
        filterTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4);
        filterTable.row();

        // Field Tested
        final TextButton fieldTestedButton = new TextButton("Field Tested", game.skin);
        fieldTestedButton.padTop(40).padBottom(40);
        filterTable.add(fieldTestedButton);
        filterTable.row();

        // Separator
        filterTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4);
        filterTable.row();

        // Well Worn
        final TextButton wellWornButton = new TextButton("Well Worn", game.skin);
        wellWornButton.padTop(40).padBottom(40);
        filterTable.add(wellWornButton);
        filterTable.row();

        // Separator
        filterTable.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(4);
        filterTable.row();

        // Battle Scarred
        final TextButton battleScarredButton = new TextButton("Battle Scarred", game.skin);
        battleScarredButton.padTop(40).padBottom(40);
        // Last entry, so no row() follows.
        filterTable.add(battleScarredButton);

        // Every wear listener rewrites all six labels and highlights only its own, so a single
        // button stays marked. When another button is chosen, All gets the plain translated text.
        allButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Wrapping the text in the colour markup tags is what shows All as the active
                // choice.
                allButton.setText("[#ff1744]" + game.texts.translate("marketplace_all") + "[]");
                factoryNewButton.setText("Factory New");
                minimalWearButton.setText("Minimal Wear");
                fieldTestedButton.setText("Field Tested");
                wellWornButton.setText("Well Worn");
                battleScarredButton.setText("Battle Scarred");

                // Items are cleared before the filter changes, and refresh runs only after the new
                // value is stored.
                owner.clearItems();
                wearFilter = null;
                owner.refresh();

                game.assets.playSound(Assets.clickSound);
            }
        });
        factoryNewButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Every wear button sets All back to the plain translated text with no markup.
                allButton.setText(game.texts.translate("marketplace_all"));
                factoryNewButton.setText("[#ff1744]Factory New[]");
                minimalWearButton.setText("Minimal Wear");
                fieldTestedButton.setText("Field Tested");
                wellWornButton.setText("Well Worn");
                battleScarredButton.setText("Battle Scarred");

                owner.clearItems();
                // Each wear listener differs only in which label gets the markup and which Wear it
                // stores.
                wearFilter = Wear.FACTORY_NEW;
                owner.refresh();

                game.assets.playSound(Assets.clickSound);

            }
        });
        minimalWearButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.setText(game.texts.translate("marketplace_all"));
                factoryNewButton.setText("Factory New");
                minimalWearButton.setText("[#ff1744]Minimal Wear[]");
                fieldTestedButton.setText("Field Tested");
                wellWornButton.setText("Well Worn");
                battleScarredButton.setText("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.MINIMAL_WEAR;
                owner.refresh();

                game.assets.playSound(Assets.clickSound);
            }
        });
        fieldTestedButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.setText(game.texts.translate("marketplace_all"));
                factoryNewButton.setText("Factory New");
                minimalWearButton.setText("Minimal Wear");
                fieldTestedButton.setText("[#ff1744]Field Tested[]");
                wellWornButton.setText("Well Worn");
                battleScarredButton.setText("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.FIELD_TESTED;
                owner.refresh();

                game.assets.playSound(Assets.clickSound);

            }
        });
        wellWornButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.setText(game.texts.translate("marketplace_all"));
                factoryNewButton.setText("Factory New");
                minimalWearButton.setText("Minimal Wear");
                fieldTestedButton.setText("Field Tested");
                wellWornButton.setText("[#ff1744]Well Worn[]");
                battleScarredButton.setText("Battle Scarred");

                owner.clearItems();
                wearFilter = Wear.WELL_WORN;
                owner.refresh();

                game.assets.playSound(Assets.clickSound);

            }
        });
        battleScarredButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                allButton.setText(game.texts.translate("marketplace_all"));
                factoryNewButton.setText("Factory New");
                minimalWearButton.setText("Minimal Wear");
                fieldTestedButton.setText("Field Tested");
                wellWornButton.setText("Well Worn");
                battleScarredButton.setText("[#ff1744]Battle Scarred[]");

                owner.clearItems();
                wearFilter = Wear.BATTLE_SCARRED;
                owner.refresh();

                game.assets.playSound(Assets.clickSound);

            }
        });

        // Inline, the table fills the tall container directly; otherwise it goes in a scroll pane
        // so the six entries can scroll inside the shorter container.
        if(filtersVisibleInsideMainContainer) {
            mainContainer.add(filterTable).expand().fill();
        }
        else {
            ScrollPane scrollPane = new ScrollPane(filterTable);
            scrollPane.y();
            mainContainer.add(scrollPane).expand().fill();
        }

        // Added as a plain child, not a table cell, so the absolute size and position set above
        // apply.
        parent.addActor(mainContainer);
    }

    /**
     * A second call finds both fields null and does nothing.
     */
    final void dispose() {
        if(mainContainer != null) {
            mainContainer.remove();
            // Setting the field to null is what lets the next rarity click rebuild the panel
            // through build().
            mainContainer = null;
        }
        if(filterPanel != null) {
            filterPanel.remove();
            filterPanel = null;
        }
    }

}
