// Plain stand-in for the Google Play billing service: answers product details from the store listing that ships
// with it (listing.properties) and "unpaid" to every purchase; only a test's own call (setPurchased) sets a purchase.
package billing;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class PlayBillingService {
    private static final Map<String, String> purchases = new HashMap<>();

    public static synchronized void setPurchased(String sku, String token) {
        purchases.put(sku, token);
    }

    public static synchronized String getPurchaseToken(String sku) {
        return purchases.get(sku);
    }

    /** The product's formatted price from the store listing, or null when the store does not list it. */
    public static String getPrice(String sku) {
        Properties listing = new Properties();
        try (InputStream in = PlayBillingService.class.getResourceAsStream("listing.properties")) {
            listing.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("listing.properties", e);
        }
        return listing.getProperty(sku + ".price");
    }

    /** Returns the refusal; a purchase made here is never paid. */
    public static synchronized String purchase(String sku, String itemType) {
        return purchases.get(sku) != null ? "Item already owned" : "Payment declined: unpaid";
    }
}
