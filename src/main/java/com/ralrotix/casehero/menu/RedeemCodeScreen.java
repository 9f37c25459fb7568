/*
 * Lets the player enter a promo code and turns it into inventory items read from the backend. On
 * click the code is rewritten into a usable database path and the entry under promoCodes is read.
 * If the entry exists it is removed first, and only then are its items restored through the
 * catalog, added to the inventory and shown in a popup. An entry may hold one item or a list of
 * items. Below the button the screen adds a disclaimer and a tappable logo that opens an external
 * page.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.ArrayList;

public final class RedeemCodeScreen extends ConnectedScreen {

    /**
     * Kept as a field so the click listener can read the entered text and clear it after a
     * successful redemption.
     */
    TextField codeField;

    public RedeemCodeScreen(CaseHeroGame game, Table parent) {
        super(game, parent, "redeemCode", game.texts.translate("menu_redeem_code"));
    }

    @Override
    public final void buildContent() {
        root.setBackground("main_container");
        // centered alignment
        root.align = 1;
        root.top();
        {
            Label infoLabel = new Label(game.texts.translate("redeem_code_info"), game.skin);
            root.add(infoLabel).padTop(100.0F);
        }
        root.row();

        codeField = new TextField("", game.skin);
        root.add(codeField).width(500.0F).padTop(50.0F);
        root.row();

        final TextButton redeemButton = new TextButton(game.texts.translate("redeem_code_btn"), game.skin, "image");
        redeemButton.addListener(new ClickListener() {

            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Empty input is ignored, with no message and no backend call.
                if (codeField.getText().equals("")) {
                    return;
                }
                // replace characters that are not allowed in a database path
                char[] codeArray = codeField.getText().toCharArray();
                // Example: "abc.d/1" becomes "abcmdm1", so different typed codes can map to the
                // same path.
                for (int i = 0; i < codeArray.length; ++i) {
                    if (codeArray[i] == '.' || codeArray[i] == '#' || codeArray[i] == '$' || codeArray[i] == '[' || codeArray[i] == ']' || codeArray[i] == '?' || codeArray[i] == '@' || codeArray[i] == '/') {
                        codeArray[i] = 'm';
                    }
                }

                final String code = String.valueOf(codeArray);
                game.backend.api.readOnce("promoCodes/" + code, InvItemData.class, new DatabaseManager.ValueCallback() {

                    @Override
                    public final void onValue(Object value, String tag) {
                        // A null value means no entry exists under that path, which this screen
                        // reports as an already used code.
                        if (value == null) {
                            game.popupManager.showError(game.texts.translate("redeem_code_used"));
                            return;
                        }
                        // Items are granted only inside the removal callback, after the entry has
                        // been deleted.
                        game.backend.api.removeValue("promoCodes/" + code, new DatabaseManager.SnapshotCallback() {
                            @Override public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                                // Only a null snapshot continues to the grant; a non-null one ends
                                // the flow without a message and without adding items.
                                if (snapshot != null) {
                                    return;
                                }

                                // The keyboard is hidden and the field cleared only on success, so
                                // a rejected code stays in the field.
                                codeField.keyboard.show(false);
                                codeField.setText("");
                                // Single-item entry: the stored id indexes game.catalog.items, so
                                // it must lie within that array.
                                if (value instanceof InvItemData) {
                                    InvItemData data = (InvItemData) value;
                                    InventoryItem inventoryItem = game.catalog.items[data.getId()].restore(data, game.catalog);
                                    game.mainScreen.inventory.items.add(inventoryItem);
                                    game.mainScreen.inventory.refresh();
                                    game.mainScreen.showItemPopup(inventoryItem, 0, null);
                                    return;
                                }
                                // Any other value is treated as a list of InvItemData and restored
                                // item by item the same way.
                                ArrayList<InvItemData> dataList = (ArrayList<InvItemData>) value;
                                ArrayList<InventoryItem> inventoryItems = new ArrayList<InventoryItem>();
                                for (InvItemData itemData : dataList) {
                                    inventoryItems.add(game.catalog.items[itemData.getId()].restore(itemData, game.catalog));
                                }

                                // All restored items are added in one call, followed by one
                                // refresh and one popup that lists them all.
                                game.mainScreen.inventory.items.addAll(inventoryItems);
                                game.mainScreen.inventory.refresh();
                                game.mainScreen.showItemsPopup(inventoryItems, 0, null);

                            }
                        });
                    }

                    @Override
                    public final void onFailure() {
                    }
                });
            }
        });

        root.add(redeemButton).padTop(30.0F);
        root.row();

        root.add(new Label(game.texts.translate("redeem_code_disclaimer"), game.skin)).padTop(30.0F);
        root.row();

        // Row of text, logo and text placed below the disclaimer.
        Table links = new Table();
        root.add(links).padTop(200.0F);
        Image fbLogo = new Image(game.skin.getDrawable("fb_logo"));
        // Tapping the logo opens an external page through Gdx.net.openURI, which hands it to the
        // platform.
        fbLogo.addListener(new ClickListener() {
            @Override public final void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://www.facebook.com/examplegame");
            }
        });
        links.add(new Label("Check out", game.skin));
        links.add(fbLogo).pad(20.0F);
        links.add(new Label("for [#ff8f00]Codes[]", game.skin));
    }

    @Override protected final void onDisconnected() {
    }
}
