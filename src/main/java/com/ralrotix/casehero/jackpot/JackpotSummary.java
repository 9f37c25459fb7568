/*
 * Running totals for one jackpot round: its players, their converted items, the item count and the
 * total worth. The totals grow only through the PlayerEntry constructor, which adds to the
 * enclosing summary and registers itself, and reset clears them for the next round. PlayerEntry is
 * an inner class, so it must be created from a summary instance, as in summary.new
 * PlayerEntry(uid, data).
 */
package com.ralrotix.casehero.jackpot;

import com.ralrotix.casehero.ads.ItemCatalog;
import com.ralrotix.casehero.backend.entities.JackpotPlayerData;
import com.ralrotix.casehero.item.WearItem;
import com.ralrotix.casehero.widgets2.ItemConverter;

import java.util.ArrayList;
import java.util.List;

public final class JackpotSummary {

    String winnerUid;
    public float totalWorth;
    /**
     * Starts at the same value that reset restores, so a new summary and a reset one match.
     */
    public float progressAngle = 359.9f;
    public int itemCount;
    List<PlayerEntry> players = new ArrayList<>();
    List<WearItem> items = new ArrayList<>();
    /**
     * Used by each PlayerEntry to convert its raw items into WearItem objects.
     */
    ItemCatalog catalog;

    public JackpotSummary(ItemCatalog catalog) {
        this.catalog = catalog;
    }

    /**
     * The progress angle goes back to 359.9 (an empty circle), and winnerUid stays null until something sets it.
     */
    public final void reset() {
        this.progressAngle = 359.9f;
        this.itemCount = 0;
        this.totalWorth = 0.0f;
        this.winnerUid = null;
        this.players.clear();
        this.items.clear();
    }

    public final class PlayerEntry {
        String uid;
        JackpotPlayerData data;
        int itemCount;

        /**
         * Example: a player with 3 items worth 12.5 adds 3 to the summary's itemCount and 12.5 to
         * totalWorth. Nothing checks for duplicates, so building two entries for one uid counts
         * that player twice.
         */
        public PlayerEntry(String uid, JackpotPlayerData data) {
            this.uid = uid;
            this.data = data;
            // Counted from the raw item list, before any conversion.
            this.itemCount = data.getItems().size();

            items.addAll(ItemConverter.fromInvItems(data.getItems(), catalog));
            totalWorth += data.getItemsWorth();
            JackpotSummary.this.itemCount += itemCount;
            players.add(this);
        }
    }

}
