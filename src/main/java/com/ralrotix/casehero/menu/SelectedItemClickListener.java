/*
 * Undoes one pick in the trade-up contract. Clicking a weapon in the right-hand grid moves it from
 * the screen's selected list back to its available list, redraws the upper grid and the count, and
 * rebuilds the right grid with the same steps as the pick handler in TradeUpScreen.refreshItems.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.Weapon;

final class SelectedItemClickListener extends ClickListener
{
    final TradeUpScreen screen;
    final Weapon item;

    SelectedItemClickListener(TradeUpScreen screen, Weapon item)
    {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        screen.game.assets.playSound(Assets.clickSound);
        // The removal comes before refreshItems for a reason. When the last pick is undone,
        // refreshItems sees an empty selection, rebuilds the whole available list from the
        // inventory (discarding the add below) and re-arms the rarity filter.
        screen.selectedItems.remove(item);
        screen.availableItems.add(item);

        screen.refreshItems();

        screen.updateCountLabel();

        screen.rightGrid.clear();
        int count = 0;
        // Dropping from 8 to 7 hides the trade-up button, and the upper grid just redrawn gets its
        // click listeners back.
        if (screen.selectedItems.size() == 8)
        {
            screen.tradeUpButton.visible = true;
        }
        else if (screen.selectedItems.size() == 7)
        {
            screen.tradeUpButton.visible = false;
        }
        else if (screen.selectedItems.size() == 1)
        {
            screen.selectedRarity = screen.selectedItems.get(0).rarity;
        }

        for (Weapon picked : screen.selectedItems)
        {
            Container pickedView = new Container(picked.createWeaponView(screen.game.assets));
            pickedView.addListener(new SelectedItemClickListener(screen, picked));
            screen.rightGrid.add(pickedView).pad(10);
            count++;
            if (count % 4 == 0)
            {
                screen.rightGrid.row();
            }
        }
    }
}
