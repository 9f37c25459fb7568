package com.ralrotix.casehero.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import billing.PlayBillingService;

/**
 * Talks to the Play billing service: which products are owned, and purchase flows.
 * The service answers a purchase at once, so no purchase activity result ever comes back here.
 */
public final class BillingHelper {
    /**
     * True while a purchase flow runs; prepareForPurchase clears a flag left by an unfinished one.
     */
    public boolean asyncInProgress;
    private boolean disposed;

    public interface PurchaseListener {
        /**
         * error is null when the product was bought.
         */
        void onPurchaseFinished(String error);
    }

    public static final class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public BillingHelper(Context context) {
    }

    /**
     * The owned product's purchase token, or null when it is not owned.
     */
    public String getPurchaseToken(String sku) {
        return PlayBillingService.getPurchaseToken(sku);
    }

    public void prepareForPurchase() {
        asyncInProgress = false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, PurchaseListener listener, String extra) throws BillingException {
        if (disposed) throw new BillingException("Billing helper was disposed");
        if (asyncInProgress) throw new BillingException("Another purchase is in progress");
        asyncInProgress = true;
        String error = PlayBillingService.purchase(sku, itemType);
        asyncInProgress = false;
        listener.onPurchaseFinished(error);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() throws BillingException {
        if (disposed) throw new BillingException("Billing helper was already disposed");
        disposed = true;
    }
}
