/*
 * Uploads the local cash, experience, hero coins and inventory to the backend's saved-data path.
 * The constructor hooks a sign-in listener that reshows the screen when it is current.
 * buildContent picks one of three layouts from the cloud-saving flag and the inventory size. A
 * successful upload sets that flag and saves the game, so the next build lands in the
 * already-saving layout. Network callbacks hand their UI work back through Gdx.app.postRunnable.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;

import java.util.HashMap;
import java.util.Map;

public final class CloudSaveMenu extends ConnectedScreen
{
    public CloudSaveMenu(CaseHeroGame game, Table table)
    {
        super(game, table, "cloudSave", game.texts.translate("menu_cloud_save"));

        game.backend.api.addOnSignedIn(new DatabaseManager.Action()
        {
            @Override
            public final void run()
            {
                // Reshows only when this is the active screen, so a sign-in while another menu is
                // open does not rebuild hidden content.
                if(isCurrent())
                    show();
            }
        });
    }

    @Override
    protected final void buildContent()
    {
        root.top();

        if(game.gameState.gameData.isCloudSaving())
        {
            // 1 is the libGDX center alignment value.
            root.align = 1;
            root.add(new Label(game.texts.translate("cloud_save_on_going_title"), game.skin, "large")).padTop(40);
            root.row();

            Label infoLabel = new Label(game.texts.translate("cloud_save_on_going_info"), game.skin);
            infoLabel.setWrap();
            infoLabel.setAlignment();
            root.add(infoLabel).expandX().fillX().padTop(30);
        }
        // Saves with too many items are refused
        else if(game.gameState.inventory.getItems() != null && game.gameState.inventory.getItems().size() > 5000)
        {
            // For example, 5001 items reach this branch and no sync button is built, while exactly
            // 5000 still get the button.
            root.align = 1;
            root.add(new Label(game.texts.translate("cloud_save_max_items"), game.skin)).padTop(40);
        }
        else
        {
            Label infoLabel = new Label(game.texts.translate("cloud_save_info"), game.skin);
            infoLabel.setWrap();
            root.add(infoLabel).padTop(40);

            root.row();

            Table buttonTable = new Table();

            final Button syncButton = new Button(game.skin, "sync");

            if(game.gameState.gameData.isCloudSaving())
            {
                syncButton.isDisabled = true;
                syncButton.touchable = Touchable.disabled;
            }

            syncButton.addListener(new ClickListener()
            {
                @Override
                public final void clicked(InputEvent event, float x, float y)
                {
                    // Disabled at once so repeated taps cannot send a second upload while the
                    // first is pending.
                    syncButton.isDisabled = true;

                    Map<String, Object> data = new HashMap<>();
                    data.put("cash", game.gameState.cash.getValue());
                    data.put("exp", game.gameState.exp.getValue());
                    data.put("heroCoins", game.gameState.heroCoins.getValue());
                    // The items are converted to maps by DatabaseManager.itemsToMaps, so the whole
                    // save goes out as one nested map.
                    data.put("items", DatabaseManager.itemsToMaps(game.gameState.inventory.getItems()));

                    game.backend.api.setValue(game.backend.userPaths.savedDataPath(), data, new DatabaseManager.SnapshotCallback()
                    { @Override
                    public final void onSnapshot(DatabaseManager.Snapshot snapshot)
                    {
                        // The callback treats a non-null snapshot as failure. Only a null one
                        // turns cloud saving on and persists it locally with saveGame.
                        if(snapshot != null)
                            game.popupManager.showError("Failed to save progress!");
                        else
                        {
                            game.gameState.setCloudSaving(true);
                            game.gameState.saveGame();
                        }

                        // Runs after both outcomes and posts to the render thread, so the screen
                        // is shown again from the updated state only if the user is still on it.
                        Gdx.app.postRunnable(new Runnable()
                        { @Override
                        public final void run()
                        {
                            if(isCurrent())
                                show();
                        }});
                    }});
                }
            });

            buttonTable.add(syncButton);

            buttonTable.row();

            buttonTable.add(new Label(game.texts.translate("cloud_save_button"), game.skin)).padTop(15);
            root.add(buttonTable).expand();
        }
    }

    /**
     * Left empty: a disconnect does not change this screen.
     */
    @Override
    protected final void onDisconnected()
    {

    }
}
