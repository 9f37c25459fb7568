/*
 * Shows a reward popup for one item, with an optional coin count, on a parent table. The two
 * public methods differ only in the title, which is either the popup_received text from the
 * language bundle or a given image. Both pass to the private method, which posts the building work
 * to the application thread. That work plays the receive sound and lays out the title, coins row,
 * the item's view and a proceed button. It then adds the popup to parent and slides it down 200
 * into place.
 */
package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

public final class ReceivedPopup {
    public static void showReceivedPopup(final Table parent, final InventoryItem item, final int coins, final Assets assets, final ClickListener callback) {
        final String title = assets.get(Assets.languageBundle).get("popup_received");
        // Passes null for the region, so the private method shows the text label.
        showPopup(parent,title, null, item, coins, assets, callback);
    }
    /**
     * The same popup with an image title (the level-up banner) in place of the text.
     */
    public static void showPopup(final Table parent, final TextureRegion titleRegion, final InventoryItem item, final int coins, final Assets assets, final ClickListener callback) {
        showPopup(parent, null, titleRegion, item, coins, assets, callback);
    }
    /**
     * Nothing is built during this call. All the work happens inside the Runnable passed to
     * Gdx.app.postRunnable, so parent and item are read only when it runs.
     */
    private static void showPopup(final Table parent, final String text, final TextureRegion titleRegion, final InventoryItem item, final int coins, final Assets assets, final ClickListener callback) {
        // Gdx.app.postRunnable runs the Runnable on the rendering thread before the next frame, so
        // these methods can be called from other threads.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                assets.playSound(Assets.receiveSound);
                Table content = new Table(parent.skin);
                content.setBackground("blue");
                // The title is chosen by text alone: any non-null text wins over a region.
                content.add(text == null ? new Image(titleRegion) : new Label("[#ff8f00]" + text + "[]!", parent.skin,"large"));
                content.row();
                // Zero or negative coins leave the coins row out.
                if(coins >0) {
                    Table coinsRow = new Table();
                    coinsRow.add(new Label("[#ff8f00]x[]" + coins, parent.skin));
                    coinsRow.add(new Image( parent.skin.getDrawable("hero_coin"))).padLeft(10);
                    content.add(coinsRow).padTop(20);
                    content.row();
                }
                // expand() gives the item view the spare space between the rows above and the
                // button.
                content.add(item.createView(assets)).expand();
                content.row();
                final TextButton textButton = new TextButton(assets.get(Assets.languageBundle).get("proceed"), parent.skin,"imageSmallShadow");
                textButton.padLeft(30).padRight(30);

                // Only the height is fixed here; the width comes from the label plus 30 of padding
                // on each side.
                content.add(textButton).height(80);


                final Table popup = new Table();

                popup.setSize(450, 650);
                popup.setBackground(parent.skin.getDrawable("main_container"));
                // For a 1000-high parent, y starts at 500 - 325 + 200 = 375, and the moveBy below
                // brings it to 175, which is vertically centred.
                popup.setPosition(parent.width / 2f - 250, parent.height / 2f - popup.height / 2f + 200);
                popup.add(content).expand().fill();

                textButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // popup.remove() runs before the callback. The callback is optional, so a null
                        // one just closes the popup.
                        popup.remove();
                        if (callback != null) callback.clicked(event, x, y);
                        assets.playSound(Assets.clickSound);
                    }
                });
                parent.addActor(popup);
                popup.addAction(Actions.moveBy(0, -200, 0.3f, Interpolation.swingOut));
            }


        });
    }
}
