/*
 * Wraps PlayBillingService behind a listener-style API. Token and price lookups pass straight
 * through, and launchPurchaseFlow calls the service and hands its result to the listener before
 * returning. prepareForPurchase only resets asyncInProgress, while handleActivityResult and
 * dispose do no work, so callers may invoke them in any order.
 */
package com.ralrotix.casehero.billing;

import android.app.Activity;
import android.content.Intent;

import billing.PlayBillingService;

/**
 * Talks to the Play billing service: which products are owned, their prices, and purchase flows.
 * The service answers a purchase at once, so no purchase activity result ever comes back here.
 */
public final class BillingHelper {
    /**
     * Read by GameBackend.writeValue. A flow ends before launchPurchaseFlow returns, so none is
     * ever left running and this stays false.
     */
    public boolean asyncInProgress;

    /**
     * Implemented by the caller of launchPurchaseFlow, which receives the outcome through it.
     */
    public interface PurchaseListener {
        /**
         * error is null when the product was bought.
         */
        void onPurchaseFinished(String error);
    }

    public static final class BillingException extends Exception {
    }

    /**
     * The owned product's purchase token, or null when it is not owned.
     */
    public String getPurchaseToken(String sku) {
        return PlayBillingService.getPurchaseToken(sku);
    }

    /**
     * The product's price from the store's product details, or null when the store does not list it.
     */
    public String getPrice(String sku) {
        return PlayBillingService.getPrice(sku);
    }

    public void prepareForPurchase() {
        asyncInProgress = false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, PurchaseListener listener, String extra) throws BillingException {
        // The listener runs on the caller's thread before this method returns; activity and extra
        // are not read.
        listener.onPurchaseFinished(PlayBillingService.purchase(sku, itemType));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, so this helper never claims an activity result.
        return false;
    }

    public void dispose() throws BillingException {
    }
}
