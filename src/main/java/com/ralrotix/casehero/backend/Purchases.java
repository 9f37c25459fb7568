/*
 * Keeps one PurchaseInfo per product type and creates them all up front, so getState never returns
 * null for a defined type; restored records whether past purchases have been restored.
 */
package com.ralrotix.casehero.backend;

import java.util.EnumMap;
import java.util.Map;

public final class Purchases {
    public enum PurchaseType {
        /**
         * Carries its store product id; consumable, title and description keep their defaults
         * until set.
         */
        NO_ADS("no_ads_mid");

        public boolean consumable;
        public String productId;
        public String title, description;
        PurchaseType(String productId) {
            this.productId = productId;
        }
    }
    public static final class PurchaseInfo {
        public boolean purchased;
        public String productId;
        public String token;
    }
    public boolean restored;
    public Map<PurchaseType, PurchaseInfo> states;
    public Purchases() {
        this.restored = false;
        this.states = new EnumMap<PurchaseType, PurchaseInfo>(PurchaseType.class);
        for(PurchaseType type : PurchaseType.values()){
            this.states.put(type, new PurchaseInfo());
        }
    }
    public PurchaseInfo getState(PurchaseType type){
        return this.states.get(type);
    }
}
