// Plain stand-in for Google Mobile Ads' banner sizes (one instance each).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * These sizes carry no width or height, unlike Google Mobile Ads' AdSize.
     */
    private AdSize() {
    }
}
