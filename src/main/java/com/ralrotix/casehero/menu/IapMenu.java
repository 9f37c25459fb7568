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
        super(game, homeTable, "iap", game.styleStore.translate("menu_iap"));
    }

    @Override
    public final void buildContent()
    {
        if(!game.backend.purchases.restored)
        {
            showMessage(game.styleStore.translate("iap_init_info"));
            return;
        }

        root.a("main_container");
        root.H = 1;

        root.y();

        Table titleTable = new Table(game.skin);
        titleTable.a("blue");
        titleTable.e(new Label(game.styleStore.translate("iap_title"), game.skin)).i().c(120);
        root.e(titleTable).j().c();

        root.x();
        root.e(new Image(game.skin.b("separatorBlue"))).j().c().c(5);
        root.x();

        for(final Map.Entry<Purchases.PurchaseType, Purchases.PurchaseInfo> entry : game.backend.purchases.states.entrySet())
        {
            if(entry.getValue().purchased)
                continue;

            Table purchaseInfoTable = new Table(game.skin);
            purchaseInfoTable.a("separatorBlue");

            Table titleTb = new Table(game.skin);
            titleTb.a("redOrange");
            titleTb.e(new Label(entry.getKey().title, game.skin)).j().f().f(15);
            titleTb.e(new Label(entry.getValue().token + (entry.getKey().consumable ? " /month" : ""), game.skin)).h(15);

            TextButton btn = new TextButton(game.styleStore.translate("buy"), game.skin, "image");
            btn.a(new ClickListener()
            {
                @Override
                public final void b(InputEvent event, float x, float y)
                {
                    if(entry.getKey().consumable)
                    {
                        game.backend.api.fetchSnapshot(entry.getKey().productId, new DatabaseManager.SnapshotCallback()
                        {
                            @Override
                            public final void onSnapshot(DatabaseManager.Snapshot snapshot)
                            {
                                if(snapshot != null)
                                    return;

                                entry.getValue().purchased = true;

                                Gdx.app.a(new Runnable()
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

                                Gdx.app.a(new Runnable()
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
            titleTb.e(btn);

            purchaseInfoTable.e(titleTb).j().c();

            purchaseInfoTable.x();
            purchaseInfoTable.e(new Image(game.skin.b("orange"))).c().c(3);

            purchaseInfoTable.x();
            Table descriptionTb = new Table();
            descriptionTb.e(new Label(entry.getKey().description, game.skin));
            purchaseInfoTable.e(descriptionTb).j().c().d(35);

            root.e(purchaseInfoTable).j().c().e(50);

            root.x();
            root.e(new Image(game.skin.b("orange"))).j().c().c(3).g(30);
        }

        root.x();

        root.e(new Label(game.styleStore.translate("iap_disclaimer"), game.skin, "small")).i().g();
    }

    @Override
    protected final void onDisconnected()
    {

    }
}
