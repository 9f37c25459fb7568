package com.ralrotix.casehero.marketplace;

import com.ralrotix.casehero.backend.entities.MarketItem;

import java.util.Comparator;

/**
 * Pairs a market name with the MarketItem listed there.
 */
final class MarketListing {
    String marketName;
    MarketItem item;

    MarketListing(String namee, MarketItem itemMarket) {
        this.marketName = namee;
        this.item = itemMarket;
    }

    /**
     * Sorts by ascending price. For example, prices 5 and 12 give -7, so the 5 comes first.
     */
    static Comparator<MarketListing> priceComparator = new Comparator<MarketListing>() {
        @Override
        public int compare(MarketListing o, MarketListing t1) {
            return o.item.getPrice() - t1.item.getPrice();
        }
    };
}
