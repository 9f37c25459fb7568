package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.scenes.scene2d.a.p;
import com.badlogic.gdx.scenes.scene2d.b.a_2;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.c_2;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.g;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.List;

/**
 * Same layout as ReceivedPopup.showPopup, but with a scrolling list of items. As a Runnable it
 * builds nothing until run() is called.
 */
public final class ReceivedItemsPopup implements Runnable {
    final Table parent;
    final int coins;
    final ClickListener callback;
    final List items;
    final Assets assets;

    public ReceivedItemsPopup(Assets assets, Table parent, int coins, List items, ClickListener callback) {
        this.assets = assets;
        this.parent = parent;
        this.coins = coins;
        // The list is kept by reference, not copied, so changes made before run() show up in the
        // popup.
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        assets.playSound(Assets.receiveSound);
        g content = new g(parent.L);
        content.a("blue");
        final String text = assets.get(Assets.languageBundle).a("popup_received");
        content.e(new Label("[#ff8f00]" + text + "[]!", parent.L, "large"));
        content.x();
        if (coins > 0) {
            g coinsT = new g();
            coinsT.e(new Label("[#ff8f00]x[]" + coins, parent.L));
            coinsT.e(new d(parent.L.b("hero_coin"))).f(10);
            content.e(coinsT).e(20);
            content.x();
        }
        g groupList = new g();
        final ScrollPane scrollPane = new ScrollPane(groupList);
        scrollPane.a(false, true);
        // This is an unchecked cast of the raw list, so an element that is not an InventoryItem
        // throws ClassCastException here. An empty list gives an empty scroll area, and the popup
        // is still shown.
        for (InventoryItem item : (List<InventoryItem>) items) {
            c_2 groupCase = new c_2(item.createView(assets));

            // Each row gets 450, the same value as the popup's first size argument below.
            groupList.e(groupCase).b(450);
        }
        scrollPane.a(new a_2() {
            @Override
            public void a() {
                scrollPane.b();
            }
        });
        scrollPane.a(new p() {
            {
                this.g_3 = com.badlogic.gdx.math.e.m;
                this.f_3 = 6;
            }

            @Override
            public void b(float percent) {
                scrollPane.h(percent);
            }
        });
        content.e(scrollPane).i();
        content.x();
        final TextButton textButton = new TextButton(assets.get(Assets.languageBundle).a("proceed"), parent.L, "imageSmallShadow");
        textButton.h(30).j(30);

        content.e(textButton).b(220).c(80);


        final g popup = new g();

        popup.c(450, 650);
        popup.a(parent.L.b("main_container"));
        popup.a(parent.j_3 / 2f - 250, parent.k_3 / 2f - popup.k_3 / 2f + 200);
        popup.e(content).i().b();

        textButton.a(new e() {
            @Override
            public void b(f event, float x, float y) {
                // popup.a() runs before the optional callback. A null callback only closes the
                // popup and plays the click sound.
                popup.a();
                if (callback != null) callback.b(event, x, y);
                assets.playSound(Assets.clickSound);
            }
        });
        parent.c(popup);
        popup.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(0, -200, 0.3f, com.badlogic.gdx.math.e.P));
    }
}
