/*
 * Runs a trade-up contract. The upper scroll pane lists the inventory's non-RED weapons, and the
 * player moves eight of one rarity into the side panel to swap them for one random weapon of the
 * next rarity. Picks and undos both call refreshItems and updateCountLabel and rebuild rightGrid;
 * SelectedItemClickListener reaches these through the package-visible members. Pressing the
 * trade-up button, which shows only at eight picks, swaps the inputs for the reward in the main
 * inventory and shows a popup.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.SkinItem;
import com.ralrotix.casehero.item.Wear;
import com.ralrotix.casehero.widgets2.ReceivedPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class TradeUpScreen extends ManagedScreen
{
    /**
     * show() creates both lists afresh, so an unfinished selection does not carry over.
     * SelectedItemClickListener edits them directly.
     */
    ArrayList<Weapon> selectedItems;
    ArrayList<Weapon> availableItems;

    /**
     * The rarity of the picks, set when the selection reaches one item. The reward is drawn from
     * the rarity declared right after it.
     */
    InventoryItem.Rarity selectedRarity;
    /**
     * True while the available list still holds every rarity. The first pick narrows the list to
     * that pick's rarity and clears this flag.
     */
    boolean needsFilter;

    private Table leftGrid;
    Table rightGrid;

    private Label countLabel;
    TextButton tradeUpButton;

    public TradeUpScreen(CaseHeroGame game, Table root)
    {
        super(game, root);
    }

    @Override
    public final void show()
    {
        super.show();

        // The lists and leftGrid must exist before refreshItems, which reads the selection and
        // clears leftGrid. With nothing selected, it fills the list from the inventory.
        availableItems = new ArrayList<>();
        selectedItems = new ArrayList<>();

        leftGrid = new Table();
        leftGrid.left().top();
        refreshItems();
        ScrollPane scrollPane = new ScrollPane(leftGrid);
        root.add(scrollPane).fillX().height(510);

        root.row();

        final Table sidePanel = new Table(game.skin);
        sidePanel.top();
        sidePanel.setBackground("main_container");

        Table topTable = new Table(game.skin);
        topTable.pad(30);
        topTable.left();
        topTable.setBackground("blue");

        countLabel = new Label("", game.skin, "small");
        // countLabel must be created before updateCountLabel writes to it. An empty selection
        // shows 0/8.
        updateCountLabel();
        topTable.add(countLabel);

        tradeUpButton = new TextButton(game.texts.translate("trade_up_contract_trade_up_btn"), game.skin, "imageSmall");
        tradeUpButton.addListener(new ClickListener()
        {
            @Override
            public final void clicked(InputEvent event, float x, float y)
            {
                game.assets.playSound(Assets.clickSound);
                // Hiding the button and disabling touch on both panes stop the contract from
                // running twice or being edited while the popup is open. Nothing in this class
                // turns touch back on.
                tradeUpButton.visible = false;

                sidePanel.touchable = Touchable.disabled;
                scrollPane.touchable = Touchable.disabled;

                Random random = new Random();
                ArrayList<Weapon> candidates = new ArrayList<>();
                for (InventoryItem item : game.catalog.items)
                {
                    if (item == null || !(item instanceof Weapon)) continue;
                    Weapon w = (Weapon) item;
                    // values()[ordinal()+1] is the next rarity in declaration order, so
                    // selectedRarity must not be the last one declared. Locked weapons never
                    // qualify.
                    if (w.rarity == InventoryItem.Rarity.values()[selectedRarity.ordinal()+1] && !w.isLocked())
                    {
                        candidates.add(w);
                    }
                }

                float value = 0;
                for (Weapon picked : selectedItems)
                {
                    value += picked.getValue();
                }

                Collections.shuffle(candidates);
                // The draw below needs toAdd to hold at least one weapon, because
                // Random.nextInt(0) throws IllegalArgumentException.
                ArrayList<Weapon> toAdd = new ArrayList<>();
                for (Weapon w : candidates)
                {
                    if (w.itemId == 316) continue;
                    if (w.getValue() <= value)
                    {
                        toAdd.add(w);
                    }
                    else
                    {
                        toAdd.add(w);
                    }
                }

                // The reward is drawn uniformly from toAdd. Its wear is one of the first five Wear
                // values. nextInt(100) <= 2 matches 0, 1 or 2, so StatTrak comes up about 3 times
                // in 100.
                Weapon item = toAdd.get(random.nextInt(toAdd.size()));

                InvItemData data = new InvItemData(item.itemId);
                data.setExt(Wear.values()[random.nextInt(5)].ordinal());

                if (random.nextInt(100) <= 2)
                {
                    data.setStatTrak(true);
                }

                if (item.rarity == InventoryItem.Rarity.RED)
                {
                    data.setFlat(SkinItem.randomPattern());
                }

                final Weapon newItem = item.loadWeapon(data, game.catalog);

                // The inputs leave the main inventory before the reward is added, and refresh()
                // then redraws it.
                for (Weapon w : selectedItems)
                {
                    game.mainScreen.inventory.items.remove(w);
                }

                game.mainScreen.inventory.items.add(newItem);
                game.mainScreen.inventory.refresh();
                // Clicking through the popup opens the inventory view, where the reward now sits.
                ReceivedPopup.showReceivedPopup(root, newItem, 0, game.assets, new ClickListener ()
                {
                    @Override
                    public final void clicked(InputEvent event, float x, float y)
                    {
                        game.mainScreen.inventory.show();
                    }
                });
            }
        });
        // The button stays hidden until the eighth pick; the pick and undo handlers toggle it.
        tradeUpButton.visible = false;
        topTable.add(tradeUpButton).padLeft(247).width(200).height(80);
        sidePanel.add(topTable).expandX().fillX().height(80);

        sidePanel.row();

        sidePanel.add(new Image(game.skin.getDrawable("orange"))).fillX().height(2);

        sidePanel.row();

        rightGrid = new Table();
        rightGrid.left().top();

        ScrollPane pickedPane = new ScrollPane(rightGrid);
        pickedPane.y();
        sidePanel.add(pickedPane).fill();

        root.add(sidePanel).expandX().fillX().height(575).pad(-33);

    }

    /**
     * Redraws the upper grid with four weapons to a row. Only with an empty selection is the list
     * rebuilt from the inventory, without RED weapons, and the filter re-armed; otherwise the
     * current list is drawn as it is. Listeners are attached only below eight picks, so at eight
     * the remaining weapons cannot be picked.
     */
    final void refreshItems()
    {
        if (selectedItems.size() == 0)
        {
            availableItems.clear();
            for (InventoryItem item : game.mainScreen.inventory.items)
            {
                if (item instanceof Weapon)
                {
                    Weapon weapon = (Weapon) item;
                    if (weapon.rarity != InventoryItem.Rarity.RED)
                    {
                        availableItems.add(weapon);
                    }
                }
            }
            needsFilter = true;
        }

        leftGrid.clear();

        int count = 0;
        for (final Weapon weapon : availableItems)
        {
            Container weaponView = new Container(weapon.createWeaponView(game.assets));

            if (selectedItems.size() < 8)
            {
                weaponView.addListener(new ClickListener() {
                    @Override
                    public final void clicked(InputEvent event, float x, float y)
                    {
                        game.assets.playSound(Assets.clickSound);

                        // after the first pick only items of the same rarity stay selectable
                        if (needsFilter)
                        {
                            // Example: with three weapons of rarity A and two of B available,
                            // picking an A narrows the list to the three A weapons, and the
                            // removal below leaves two.
                            ArrayList<Weapon> sameRarity = new ArrayList<>();
                            for (Weapon w : availableItems)
                            {
                                if (w.rarity == weapon.rarity)
                                {
                                    sameRarity.add(w);
                                }
                            }

                            availableItems = sameRarity;

                            needsFilter = false;
                        }

                        availableItems.remove(weapon);
                        selectedItems.add(weapon);

                        // refreshItems runs after the move, so the picked weapon leaves the upper
                        // grid and, at eight picks, the rest lose their listeners.
                        refreshItems();

                        updateCountLabel();

                        rightGrid.clear();
                        int pickedCount = 0;

                        if (selectedItems.size() == 8)
                        {
                            tradeUpButton.visible = true;
                        }
                        else if (selectedItems.size() == 7)
                        {
                            tradeUpButton.visible = false;
                        }
                        else if (selectedItems.size() == 1)
                        {
                            // selectedRarity is set on the first pick; later picks share that
                            // rarity because of the filter above.
                            selectedRarity = selectedItems.get(0).rarity;
                        }

                        // rightGrid is rebuilt from scratch with four views per row, so eight
                        // picks fill two rows, and each view gets its own undo listener.
                        for (Weapon picked : selectedItems)
                        {
                            Container pickedView = new Container(picked.createWeaponView(game.assets));
                            pickedView.addListener(new SelectedItemClickListener(TradeUpScreen.this, picked));
                            rightGrid.add(pickedView).pad(10);
                            pickedCount++;
                            if (pickedCount % 4 == 0)
                            {
                                rightGrid.row();
                            }
                        }
                    }
                });
            }

            leftGrid.add(weaponView).pad(10);
            count++;
            if (count % 4 == 0)
            {
                leftGrid.row();
            }
        }
    }

    /**
     * Shows the pick count out of eight, then the translated caption inside colour markup, e.g.
     * 3/8 followed by the caption after three picks.
     */
    final void updateCountLabel()
    {
        countLabel.setText(selectedItems.size() + "/8 [#8496ae]" + game.texts.translate("trade_up_contract_selected_items") + "[]");
    }
}
