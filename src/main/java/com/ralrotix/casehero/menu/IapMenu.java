/*
 * Lists the in-app purchase offers that are not yet purchased and lets the player buy each one
 * through the backend API. buildContent waits until purchases are restored. It then walks the
 * purchase states map and builds one block per unpurchased entry, with its title, price token, buy
 * button and description. A successful buy marks that entry purchased in the shared state and
 * calls show() on the render thread, so the next build drops it from the list.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.Purchases;

import java.util.Map;

public final class IapMenu extends ConnectedScreen
{
    public IapMenu(final CaseHeroGame game, Table homeTable)
    {
        super(game, homeTable, "iap", game.texts.translate("menu_iap"));
    }

    @Override
    public final void buildContent()
    {
        if(!game.backend.purchases.restored)
        {
            // Until the restored flag is set, only an info message is shown, so no offers appear
            // before the purchase states are restored.
            showMessage(game.texts.translate("iap_init_info"));
            return;
        }

        root.setBackground("main_container");
        // 1 is the libGDX center alignment value.
        root.align = 1;

        root.top();

        Table titleTable = new Table(game.skin);
        titleTable.setBackground("blue");
        titleTable.add(new Label(game.texts.translate("iap_title"), game.skin)).expand().height(120);
        root.add(titleTable).expandX().fillX();

        root.row();
        root.add(new Image(game.skin.getDrawable("separatorBlue"))).expandX().fillX().height(5);
        root.row();

        // Entries follow the map's iteration order. Those already marked purchased are skipped, so
        // with none left only the title and the disclaimer remain.
        for(final Map.Entry<Purchases.PurchaseType, Purchases.PurchaseInfo> entry : game.backend.purchases.states.entrySet())
        {
            if(entry.getValue().purchased)
                continue;

            Table purchaseInfoTable = new Table(game.skin);
            purchaseInfoTable.setBackground("separatorBlue");

            Table titleTb = new Table(game.skin);
            titleTb.setBackground("redOrange");
            titleTb.add(new Label(entry.getKey().title, game.skin)).expandX().left().padLeft(15);
            // Consumable products get a " /month" suffix on the token; for example, a token of
            // 0.99 reads 0.99 /month.
            titleTb.add(new Label(entry.getValue().token + (entry.getKey().consumable ? " /month" : ""), game.skin)).padRight(15);

            TextButton btn = new TextButton(game.texts.translate("buy"), game.skin, "image");
            btn.addListener(new ClickListener()
            {
                @Override
                public final void clicked(InputEvent event, float x, float y)
                {
                    // Consumable products go through fetchSnapshot and the rest through
                    // writeValue, both keyed by productId. Each callback treats a non-null
                    // snapshot as failure and returns without changing state.
                    if(entry.getKey().consumable)
                    {
                        game.backend.api.fetchSnapshot(entry.getKey().productId, new DatabaseManager.SnapshotCallback()
                        {
                            @Override
                            public final void onSnapshot(DatabaseManager.Snapshot snapshot)
                            {
                                if(snapshot != null)
                                    return;

                                // Marked purchased before the rebuild, so the rebuilt list leaves
                                // this entry out.
                                entry.getValue().purchased = true;

                                Gdx.app.postRunnable(new Runnable()
                                {
                                    @Override
                                    public final void run()
                                    {
                                        show();
                                    }
                                });
                            }
                        });
                    }
                    else
                    {
                        game.backend.api.writeValue(entry.getKey().productId, new DatabaseManager.SnapshotCallback()
                        {
                            @Override
                            public final void onSnapshot(DatabaseManager.Snapshot snapshot)
                            {
                                if(snapshot != null)
                                    return;

                                entry.getValue().purchased = true;

                                // Same update as the consumable branch; show() is posted so the
                                // screen is rebuilt on the render thread.
                                Gdx.app.postRunnable(new Runnable()
                                {
                                    @Override
                                    public final void run()
                                    {
                                        show();
                                    }
                                });
                            }
                        });
                    }
                }
            });
            titleTb.add(btn);

            purchaseInfoTable.add(titleTb).expandX().fillX();

            purchaseInfoTable.row();
            purchaseInfoTable.add(new Image(game.skin.getDrawable("orange"))).fillX().height(3);

            purchaseInfoTable.row();
            Table descriptionTb = new Table();
            descriptionTb.add(new Label(entry.getKey().description, game.skin));
            purchaseInfoTable.add(descriptionTb).expandX().fillX().pad(35);

            root.add(purchaseInfoTable).expandX().fillX().padTop(50);

            root.row();
            // A thin orange rule and bottom padding separate consecutive offer blocks.
            root.add(new Image(game.skin.getDrawable("orange"))).expandX().fillX().height(3).padBottom(30);
        }

        root.row();

        // expand plus bottom pins the disclaimer to the bottom of the remaining space.
        root.add(new Label(game.texts.translate("iap_disclaimer"), game.skin, "small")).expand().bottom();
    }

    /**
     * Left empty: disconnecting does not change this screen.
     */
    @Override
    protected final void onDisconnected()
    {

    }
}
