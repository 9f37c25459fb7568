package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.g;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

public final class ReceivedPopup {
    /**
     * Shows the generic popup titled with the "popup_received" string from the language bundle;
     * the "!" is appended by showPopup.
     */
    public static void showReceivedPopup(final Table parent, final InventoryItem item, final int coins, final Assets assets, final ClickListener callback) {
        final String title = assets.get(Assets.languageBundle).a("popup_received");
        showPopup(parent,title, null, item, coins, assets, callback);
    }
    /**
     * The same popup with an image title (the level-up banner) in place of the text.
     */
    public static void showPopup(final Table parent, final m titleRegion, final InventoryItem item, final int coins, final Assets assets, final ClickListener callback) {
        showPopup(parent, null, titleRegion, item, coins, assets, callback);
    }
    /**
     * Nothing is built during this call. All the work happens inside the Runnable passed to
     * Gdx.app.a, so parent and item are read only when it runs.
     */
    private static void showPopup(final Table parent, final String text, final m titleRegion, final InventoryItem item, final int coins, final Assets assets, final ClickListener callback) {
        Gdx.app.a(new Runnable() {
            @Override
            public void run() {
                assets.playSound(Assets.receiveSound);
                g content = new g(parent.L);
                content.a("blue");
                // "[#ff8f00]...[]" is colour markup, and the closing [] returns to the previous
                // colour, so only the text is tinted and the "!" is not.
                content.e(text == null ? new d(titleRegion) : new Label("[#ff8f00]" + text + "[]!", parent.L,"large"));
                content.x();
                // The coin row appears only for a positive count; zero or negative coins show no
                // row.
                if(coins >0) {
                    g coinsT = new g();
                    coinsT.e(new Label("[#ff8f00]x[]" + coins, parent.L));
                    coinsT.e(new d( parent.L.b("hero_coin"))).f(10);
                    content.e(coinsT).e(20);
                    content.x();
                }
                content.e(item.createView(assets)).i();
                content.x();
                final TextButton textButton = new TextButton(assets.get(Assets.languageBundle).a("proceed"), parent.L,"imageSmallShadow");
                textButton.h(30).j(30);

                content.e(textButton).c(80);


                final g popup = new g();

                popup.c(450, 650);
                popup.a(parent.L.b("main_container"));
                // The +200 on y pairs with the (0, -200, 0.3f) action that starts after the popup
                // is added to parent.
                popup.a(parent.j_3 / 2f - 250, parent.k_3 / 2f - popup.k_3 / 2f + 200);
                popup.e(content).i().b();

                textButton.a(new e() {
                    @Override
                    public void b(f event, float x, float y) {
                        // popup.a() runs before the callback. The callback is optional, so a null
                        // one just closes the popup.
                        popup.a();
                        if (callback != null) callback.b(event, x, y);
                        assets.playSound(Assets.clickSound);
                    }
                });
                parent.c(popup);
                popup.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(0, -200, 0.3f, com.badlogic.gdx.math.e.P));
            }


        });
    }
}
