/*
 * Consumes records pushed to a user's inbox path on the backend. Each delivered record is deleted
 * first, and its content is applied only inside the removal callback, when that callback receives
 * a null snapshot. A record may carry a typed popup message, inventory items rebuilt from the
 * catalog, a hero coin payout from a marketplace sale, and an inspect flag that uploads the full
 * saved state. Work that touches inventory display or coin labels is posted to the render thread.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.backend.entities.ReceivalData;
import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.item.InventoryItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReceivalCallback implements DatabaseManager.QueryCallback {
    final MainScreen screen;
    /**
     * Inbox path ending in a slash; each record's key is appended to it to address that record for
     * deletion.
     */
    final String path;

    ReceivalCallback(MainScreen screen, String path) {
        this.screen = screen;
        this.path = path;
    }

    /**
     * Changes and removals on the channel are ignored; only onValue acts on records.
     */
    @Override
    public final void onChanged(Object value, String key) {
    }

    /**
     * value is captured as final so the removal callback can read it after the delete has
     * completed.
     */
    @Override
    public final void onValue(final Object value, String key) {
        this.screen.game.backend.api.removeValue(this.path + key, new DatabaseManager.SnapshotCallback() {
            @Override
            public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                if (snapshot == null) {
                    final ReceivalData receivalData = (ReceivalData) value;
                    if (receivalData.getMsg() != null) {
                        // Only the types info, error and warning produce a popup; any other type
                        // is dropped without notice.
                        if (receivalData.getMsg().getType().equals("info")) {
                            screen.game.popupManager.showInfo(receivalData.getMsg().getText());
                        } else if (receivalData.getMsg().getType().equals("error")) {
                            screen.game.popupManager.showError(receivalData.getMsg().getText());
                        } else if (receivalData.getMsg().getType().equals("warning")) {
                            screen.game.popupManager.showWarning(receivalData.getMsg().getText());
                        }
                    }

                    if (receivalData.getItems() != null) {
                        for (InvItemData item : receivalData.getItems()) {
                            List<InventoryItem> items = screen.inventory.items;
                            ItemCatalog catalog = screen.game.catalog;
                            int id = item.getId();
                            // Ids index catalog.items directly, and out-of-range ids are skipped.
                            // For example, with 250 entries, ids 0 to 249 are restored while 250
                            // or -1 are ignored.
                            if (id < 0 || id >= catalog.items.length) {
                                continue;
                            }
                            items.add(catalog.items[id].restore(item, screen.game.catalog));
                        }

                        // The inventory is saved once after the loop, even if every id was
                        // skipped. The re-show is posted because this callback is not guaranteed
                        // to run on the render thread.
                        screen.inventory.saveInventory();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                if (screen.inventory.isCurrent()) {
                                    screen.inventory.show();
                                }
                            }
                        });
                    }

                    if (receivalData.getMarketSold() != null) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                // The coin credit and marketplace label refresh happen on the
                                // render thread, while the sale popup below is shown immediately.
                                screen.rankPanel.addHeroCoins(receivalData.getMarketSold().intValue(), true);
                                if (screen.marketplace.visible) {
                                    screen.marketplace.updateCoins();
                                }
                            }
                        });
                        screen.game.popupManager.showInfo("Item sold on Market for [#ed1c24]" + receivalData.getMarketSold() + "[] Hero Coins");
                    }

                    // Inspect overwrites the user's saved data record with current cash, exp, hero
                    // coins and items, the items converted to maps by DatabaseManager.itemsToMaps.
                    if (receivalData.isInspect()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("cash", screen.game.gameState.cash.getValue());
                        map.put("exp", screen.game.gameState.exp.getValue());
                        map.put("heroCoins", screen.game.gameState.heroCoins.getValue());
                        map.put("items", DatabaseManager.itemsToMaps(screen.game.gameState.inventory.getItems()));
                        screen.game.backend.api.setValue(screen.game.backend.userPaths.savedDataPath(), map, null);
                    }
                }
            }
        });
    }

    @Override
    public final void onRemoved(String key) {
    }
}
