package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.c_2;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.g;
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

/**
 * Trade-up contract: the player picks eight non-RED weapons of one rarity. They leave the
 * inventory and one random weapon of the next rarity is added.
 */
public final class TradeUpScreen extends ManagedScreen
{
    /**
     * A weapon is in at most one of these lists. selectedItems holds the picks, up to eight, and
     * availableItems holds what the left grid offers.
     */
    ArrayList<Weapon> selectedItems;
    ArrayList<Weapon> availableItems;

    InventoryItem.Rarity selectedRarity;
    /**
     * Stays true until the first pick narrows availableItems to that pick's rarity.
     */
    boolean needsFilter;

    private g leftGrid;
    g rightGrid;

    private Label countLabel;
    TextButton tradeUpButton;

    public TradeUpScreen(CaseHeroGame game, com.badlogic.gdx.scenes.scene2d.ui.Table root)
    {
        super(game, root);
    }

    @Override
    public final void show()
    {
        super.show();

        // Both lists are new on every show, so an unfinished selection from an earlier visit is
        // dropped.
        availableItems = new ArrayList<>();
        selectedItems = new ArrayList<>();

        leftGrid = new g();
        leftGrid.k_().y();
        refreshItems();
        ScrollPane scrollPane = new ScrollPane(leftGrid);
        root.e(scrollPane).c().c(510);

        root.x();

        final g sidePanel = new g(game.skin);
        sidePanel.y();
        sidePanel.a("main_container");

        g topTable = new g(game.skin);
        topTable.f(30);
        topTable.k_();
        topTable.a("blue");

        countLabel = new Label("", game.skin, "small");
        updateCountLabel();
        topTable.e(countLabel);

        tradeUpButton = new TextButton(game.styleStore.translate("trade_up_contract_trade_up_btn"), game.skin, "imageSmall");
        tradeUpButton.a(new e()
        {
            @Override
            public final void clicked(f event, float x, float y)
            {
                game.styleFactory.playSound(Assets.clickSound);
                // Cleared first, before the reward is rolled. This is the same state it holds
                // while fewer than eight items are picked.
                tradeUpButton.f_3 = false;

                sidePanel.e_3 = com.badlogic.gdx.scenes.scene2d.i.b;
                scrollPane.e_3 = com.badlogic.gdx.scenes.scene2d.i.b;

                Random random = new Random();
                ArrayList<Weapon> temp = new ArrayList<>();
                // Candidates are unlocked weapons one rarity above the rarity recorded at the
                // first pick.
                for (InventoryItem i : game.settings.items)
                {
                    if (i == null || !(i instanceof Weapon)) continue;
                    Weapon w = (Weapon) i;
                    if (w.rarity == InventoryItem.Rarity.values()[selectedRarity.ordinal()+1] && !w.isLocked())
                    {
                        temp.add(w);
                    }
                }

                float value = 0;
                for (Weapon s : selectedItems)
                {
                    value += s.getWearValue();
                }

                Collections.shuffle(temp);
                ArrayList<Weapon> toAdd = new ArrayList<>();
                for (Weapon w : temp)
                {
                    if (w.itemId == 316) continue;
                    if (w.getWearValue() <= value)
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

                // Only RED rewards get a random pattern.
                if (item.rarity == InventoryItem.Rarity.RED)
                {
                    data.setFlat(SkinItem.randomPattern());
                }

                final Weapon newItem = item.loadWeapon(data, game.settings);

                // The picked weapons are removed from the inventory before the reward is added,
                // and the inventory view is then refreshed once.
                for (Weapon w : selectedItems)
                {
                    game.screenManager.spinWheel.items.remove(w);
                }

                game.screenManager.spinWheel.items.add(newItem);
                game.screenManager.spinWheel.refresh();
                // Closing the popup goes to the inventory screen.
                ReceivedPopup.showReceivedPopup(root, newItem, 0, game.styleFactory, new e ()
                {
                    @Override
                    public final void b(f event, float x, float y)
                    {
                        game.screenManager.spinWheel.show();
                    }
                });
            }
        });
        // Starts cleared and is set only when exactly eight items are picked.
        tradeUpButton.f_3 = false;
        topTable.e(tradeUpButton).f(247).b(200).c(80);
        sidePanel.e(topTable).j().c().c(80);

        sidePanel.x();

        sidePanel.e(new d(game.skin.b("orange"))).c().c(2);

        sidePanel.x();

        rightGrid = new g();
        rightGrid.k_().y();

        ScrollPane scrollPane2 = new ScrollPane(rightGrid);
        scrollPane2.y();
        sidePanel.e(scrollPane2).b();

        root.e(sidePanel).j().c().c(575).d(-33);

    }

    /**
     * Rebuilds the left grid. With nothing selected, availableItems is refilled with every non-RED
     * weapon in the inventory, and the rarity filter is armed again.
     */
    final void refreshItems()
    {
        if (selectedItems.size() == 0)
        {
            availableItems.clear();
            for (InventoryItem w : game.screenManager.spinWheel.items)
            {
                if (w instanceof Weapon)
                {
                    Weapon wep = (Weapon) w;
                    if (wep.rarity != InventoryItem.Rarity.RED)
                    {
                        availableItems.add(wep);
                    }
                }
            }
            needsFilter = true;
        }

        // The grid is emptied and refilled four views per row.
        leftGrid.d();

        int k = 0;
        for (final Weapon weapon : availableItems)
        {
            c_2 sp = new c_2(weapon.createWeaponView(game.styleFactory));

            // Click listeners are attached only while fewer than eight items are picked. At eight
            // the left grid is view-only until one is removed.
            if (selectedItems.size() < 8)
            {
                sp.a(new e() {
                    @Override
                    public final void clicked(f event, float x, float y)
                    {
                        game.styleFactory.playSound(Assets.clickSound);

                        // after the first pick only items of the same rarity stay selectable
                        if (needsFilter)
                        {
                            ArrayList<Weapon> temp = new ArrayList<>();
                            for (Weapon w : availableItems)
                            {
                                if (w.rarity == weapon.rarity)
                                {
                                    temp.add(w);
                                }
                            }

                            availableItems = temp;

                            needsFilter = false;
                        }

                        // The weapon moves between the lists. refreshItems redraws only the left
                        // grid, so the right grid is rebuilt here.
                        availableItems.remove(weapon);
                        selectedItems.add(weapon);

                        refreshItems();

                        updateCountLabel();

                        rightGrid.d();
                        int j = 0;

                        // Eight sets the flag and seven clears it. The first pick records
                        // selectedRarity, which decides the reward rarity.
                        if (selectedItems.size() == 8)
                        {
                            tradeUpButton.f_3 = true;
                        }
                        else if (selectedItems.size() == 7)
                        {
                            tradeUpButton.f_3 = false;
                        }
                        else if (selectedItems.size() == 1)
                        {
                            selectedRarity = selectedItems.get(0).rarity;
                        }

                        for (Weapon s : selectedItems)
                        {
                            c_2 sp2 = new c_2(s.createWeaponView(game.styleFactory));
                            sp2.a(new SelectedItemClickListener(TradeUpScreen.this, s));
                            rightGrid.e(sp2).d(10);
                            j++;
                            if (j % 4 == 0)
                            {
                                rightGrid.x();
                            }
                        }
                    }
                });
            }

            leftGrid.e(sp).d(10);
            k++;
            if (k % 4 == 0)
            {
                leftGrid.x();
            }
        }
    }

    /**
     * For example, three picks read "3/8" followed by the localized selected-items text in color
     * markup.
     */
    final void updateCountLabel()
    {
        countLabel.a(selectedItems.size() + "/8 [#8496ae]" + game.styleStore.translate("trade_up_contract_selected_items") + "[]");
    }
}
