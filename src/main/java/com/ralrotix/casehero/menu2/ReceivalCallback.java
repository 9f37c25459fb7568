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
    final String path;

    ReceivalCallback(MainScreen mainScreen, String str) {
        this.screen = mainScreen;
        this.path = str;
    }

    @Override
    public final void onChanged(Object obj, String str) {
    }

    @Override
    public final void onValue(final Object obj, String str) {
        this.screen.game.backend.api.readChild(this.path + str, new DatabaseManager.SnapshotCallback() {
            @Override
            public final void onSnapshot(DatabaseManager.Snapshot value) {
                if (value == null) {
                    final ReceivalData receivalData = (ReceivalData) obj;
                    if (!(receivalData.getMsg() == null)) {
                        if (receivalData.getMsg().getType().equals("info")) {
                            ReceivalCallback.this.screen.game.adController.showInfo(receivalData.getMsg().getText());
                        } else if (receivalData.getMsg().getType().equals("error")) {
                            ReceivalCallback.this.screen.game.adController.showError(receivalData.getMsg().getText());
                        } else if (receivalData.getMsg().getType().equals("warning")) {
                            ReceivalCallback.this.screen.game.adController.showWarning(receivalData.getMsg().getText());
                        }
                    }

                    if (!(receivalData.getItems() == null)) {
                        for (InvItemData item : receivalData.getItems()) {
                            List<InventoryItem> items = ReceivalCallback.this.screen.inventory.items;
                            ItemCatalog itemDatabase = ReceivalCallback.this.screen.game.settings;
                            int id = item.getId();
                            if (id < 0 || id >= itemDatabase.items.length) {
                                continue;
                            }
                            items.add(itemDatabase.items[id].restore(item, ReceivalCallback.this.screen.game.settings));
                        }

                        ReceivalCallback.this.screen.inventory.saveInventory();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                if (ReceivalCallback.this.screen.inventory.isCurrent()) {
                                    ReceivalCallback.this.screen.inventory.show();
                                }
                            }
                        });
                    }

                    if (!(receivalData.getMarketSold() == null)) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public final void run() {
                                ReceivalCallback.this.screen.rankPanel.addHeroCoins(receivalData.getMarketSold().intValue(), true);
                                if (ReceivalCallback.this.screen.marketplace.visible) {
                                    ReceivalCallback.this.screen.marketplace.updateCoins();
                                }
                            }
                        });
                        ReceivalCallback.this.screen.game.adController.showInfo("Item sold on Market for [#ed1c24]" + receivalData.getMarketSold() + "[] Hero Coins");
                    }

                    if (receivalData.isInspect()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("cash", ReceivalCallback.this.screen.game.gameState.cash.getValue());
                        map.put("exp", ReceivalCallback.this.screen.game.gameState.exp.getValue());
                        map.put("heroCoins", ReceivalCallback.this.screen.game.gameState.heroCoins.getValue());
                        map.put("items", DatabaseManager.itemsToMaps(ReceivalCallback.this.screen.game.gameState.inventory.getItems()));
                        ReceivalCallback.this.screen.game.backend.api.setValue(ReceivalCallback.this.screen.game.backend.userPaths.savedDataPath(), (Object) map, (DatabaseManager.SnapshotCallback) null);
                    }
                }
            }
        });
    }

    @Override
    public final void onError(String str) {
    }
}
