/*
 * Pairs a market name with one MarketItem so that listings can be sorted by price.
 */
package com.ralrotix.casehero.marketplace;

import com.ralrotix.casehero.backend.entities.MarketItem;

import java.util.Comparator;

final class MarketListing {
    String marketName;
    MarketItem item;

    MarketListing(String marketName, MarketItem item) {
        this.marketName = marketName;
        this.item = item;
    }

    /**
     * Sorts by price, lowest first: a price of 5 comes before 12 because 5 - 12 = -7 is negative.
     */
    static Comparator<MarketListing> priceComparator = new Comparator<MarketListing>() {
        @Override
        public int compare(MarketListing o1, MarketListing o2) {
            return o1.item.getPrice() - o2.item.getPrice();
        }
    };
}
