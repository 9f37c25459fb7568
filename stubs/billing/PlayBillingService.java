// Plain stand-in for the Google Play billing service: answers "unpaid"; only a test's own call (setPurchased) sets a purchase.
package billing;

import java.util.HashMap;
import java.util.Map;

public final class PlayBillingService {
    private static final Map<String, String> purchases = new HashMap<>();

    public static synchronized void setPurchased(String sku, String token) {
        purchases.put(sku, token);
    }

    public static synchronized String getPurchaseToken(String sku) {
        return purchases.get(sku);
    }

    /** Returns the refusal; a purchase made here is never paid. */
    public static synchronized String purchase(String sku, String itemType) {
        return purchases.get(sku) != null ? "Item already owned" : "Payment declined: unpaid";
    }
}
