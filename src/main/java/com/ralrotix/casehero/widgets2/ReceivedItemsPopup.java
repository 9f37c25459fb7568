/*
 * Shows a reward popup listing several received items, with an optional coin count, on a parent
 * table. The constructor only stores its inputs, and run() builds everything. The layout is a
 * title, a coins row, a horizontally scrolling strip of item views that scrolls itself from end to
 * end, and a proceed button. The popup then slides down into place.
 */
package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.b.a_2;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.List;

public final class ReceivedItemsPopup implements Runnable {
    final Table parent;
    final int coins;
    final ClickListener callback;
    /**
     * A raw list that run() casts to List<InventoryItem>; an element of another type throws
     * ClassCastException when the loop reaches it.
     */
    final List items;
    final Assets assets;

    public ReceivedItemsPopup(Assets assets, Table parent, int coins, List items, ClickListener callback) {
        this.assets = assets;
        this.parent = parent;
        this.coins = coins;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        assets.playSound(Assets.receiveSound);
        Table content = new Table(parent.skin);
        content.setBackground("blue");
        final String text = assets.get(Assets.languageBundle).get("popup_received");
        content.add(new Label("[#ff8f00]" + text + "[]!", parent.skin, "large"));
        content.row();
        // Zero or negative coins leave out the coins row, so the item strip sits right under the
        // title.
        if (coins > 0) {
            Table coinsRow = new Table();
            coinsRow.add(new Label("[#ff8f00]x[]" + coins, parent.skin));
            coinsRow.add(new Image(parent.skin.getDrawable("hero_coin"))).padLeft(10);
            content.add(coinsRow).padTop(20);
            content.row();
        }
        Table itemList = new Table();
        final ScrollPane scrollPane = new ScrollPane(itemList);
        // Only vertical scrolling is disabled, so the strip scrolls sideways.
        scrollPane.setScrollingDisabled(false, true);
        for (InventoryItem item : (List<InventoryItem>) items) {
            Container itemContainer = new Container(item.createView(assets));

            // Each item cell is 450 wide, the same as the popup's own width.
            itemList.add(itemContainer).width(450);
        }
        // When a() is called it clears the scroll pane's actions, which ends the automatic scroll
        // added next.
        scrollPane.addListener(new a_2() {
            @Override
            public void a() {
                scrollPane.clearActions();
            }
        });
        // Scrolls from the start to the end of the horizontal range over 6 seconds with pow3
        // easing, slow at both ends; halfway through, percent is 0.5.
        scrollPane.addAction(new TemporalAction() {
            {
                this.interpolation = Interpolation.pow3;
                this.duration = 6;
            }

            @Override
            public void update(float percent) {
                scrollPane.setScrollPercentX(percent);
            }
        });
        content.add(scrollPane).expand();
        content.row();
        final TextButton textButton = new TextButton(assets.get(Assets.languageBundle).get("proceed"), parent.skin, "imageSmallShadow");
        textButton.padLeft(30).padRight(30);

        content.add(textButton).width(220).height(80);


        final Table popup = new Table();

        popup.setSize(450, 650);
        popup.setBackground(parent.skin.getDrawable("main_container"));
        // The popup starts 200 above vertical centre, and the moveBy below drops it 200 in 0.3
        // seconds. Horizontally, placing it 250 left of centre with a width of 450 puts its middle
        // 25 left of centre.
        popup.setPosition(parent.width / 2f - 250, parent.height / 2f - popup.height / 2f + 200);
        popup.add(content).expand().fill();

        textButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // popup.remove() runs before the optional callback. A null callback only closes the
                // popup and plays the click sound.
                popup.remove();
                if (callback != null) callback.clicked(event, x, y);
                assets.playSound(Assets.clickSound);
            }
        });
        parent.addActor(popup);
        popup.addAction(Actions.moveBy(0, -200, 0.3f, Interpolation.swingOut));
    }
}
