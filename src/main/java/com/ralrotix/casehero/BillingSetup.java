/*
 * Runs the store restore once, in the constructor, and supplies purchase listeners that record a
 * finished purchase in the shared purchase states. The constructor expects
 * gameContext.backend.purchases to already hold one PurchaseInfo per PurchaseType, and it fills
 * only those entries.
 */
package com.ralrotix.casehero;

import com.ralrotix.casehero.backend.DatabaseManager.Snapshot;
import com.ralrotix.casehero.backend.DatabaseManager.SnapshotCallback;
import com.ralrotix.casehero.backend.Purchases;
import com.ralrotix.casehero.billing.BillingHelper;

import java.util.Map;

/**
 * Sets up billing and restores the owned products into backend.purchases, each with its price from
 * the store's product details (token, which the shop menu shows; restored tells it they are known).
 * The purchase listeners mark a bought product and answer the caller with a null snapshot, or a
 * snapshot with the error.
 */
public final class BillingSetup {
    public BillingHelper billingHelper;
    AndroidLauncher launcher;

    public BillingSetup(AndroidLauncher launcher) {
        this.launcher = launcher;
        this.billingHelper = new BillingHelper();
        Purchases purchases = launcher.gameContext.backend.purchases;
        // Each entry takes its product id from its PurchaseType key; the helper is then asked for
        // the price and ownership of that id.
        for (Map.Entry<Purchases.PurchaseType, Purchases.PurchaseInfo> entry : purchases.states.entrySet()) {
            Purchases.PurchaseInfo info = entry.getValue();
            info.productId = entry.getKey().productId;
            info.token = billingHelper.getPrice(info.productId);
            // A product counts as owned when the helper returns a purchase token; a null token
            // leaves it not purchased.
            info.purchased = billingHelper.getPurchaseToken(info.productId) != null;
        }
        // Set only after every entry is filled, so readers that check restored see complete data.
        purchases.restored = true;
    }

    static class ProductListener implements BillingHelper.PurchaseListener {
        final BillingSetup billing;
        final SnapshotCallback callback;
        final String productId;

        ProductListener(BillingSetup billing, SnapshotCallback callback, String productId) {
            this.billing = billing;
            this.callback = callback;
            this.productId = productId;
        }

        @Override
        public void onPurchaseFinished(String error) {
            // A failed purchase changes no state and passes the error through a snapshot.
            if (error != null) {
                callback.onSnapshot(new Snapshot(error));
                return;
            }
            for (Map.Entry<Purchases.PurchaseType, Purchases.PurchaseInfo> entry : billing.launcher.gameContext.backend.purchases.states.entrySet()) {
                // Every type that shares this product id is marked, not only the first match.
                if (entry.getKey().productId.equals(productId)) entry.getValue().purchased = true;
            }
            callback.onSnapshot(null);
        }
    }

    /**
     * Adds no behaviour, so subscriptions finish exactly as one-off products do.
     */
    static final class SubscriptionListener extends ProductListener {
        SubscriptionListener(BillingSetup billing, SnapshotCallback callback, String productId) {
            super(billing, callback, productId);
        }
    }
}
