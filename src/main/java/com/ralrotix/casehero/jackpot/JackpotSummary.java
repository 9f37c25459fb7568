package com.ralrotix.casehero.jackpot;

import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.backend.entities.JackpotPlayerData;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.widgets2.ItemConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Running totals for one jackpot round. reset() returns it to an empty round, and each new
 * PlayerEntry adds itself to these totals.
 */
public final class JackpotSummary {

    String winnerName;
    public float totalWorth;
    public float worthLimit = 359.9f;
    public int itemCount;
    List<PlayerEntry> players = new ArrayList<>();
    List<WearItem> items = new ArrayList<>();
    ItemCatalog context;

    public JackpotSummary(ItemCatalog context) {
        this.context = context;
    }

    /**
     * The worth limit goes back to 359.9, and winnerName stays null until something sets it.
     */
    public final void reset() {
        this.worthLimit = 359.9f;
        this.itemCount = 0;
        this.totalWorth = 0.0f;
        this.winnerName = null;
        this.players.clear();
        this.items.clear();
    }

    public final class PlayerEntry {
        String playerName;
        JackpotPlayerData data;
        int itemCount;

        /**
         * Creating an entry also registers it: its items, worth and item count are added to the
         * outer summary. Build one entry per player per round, or the totals count twice.
         */
        public PlayerEntry(String playerName, JackpotPlayerData data) {
            this.playerName = playerName;
            this.data = data;
            this.itemCount = data.getItems().size();

            items.addAll(ItemConverter.fromInvItems(data.getItems(), context));
            totalWorth += data.getItemsWorth();
            JackpotSummary.this.itemCount += itemCount;
            players.add(this);
        }
    }

}
