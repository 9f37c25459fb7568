// Plain stand-in for the Appodeal SDK's banner adapter base class.
package com.appodeal.ads.unified;

public abstract class UnifiedBanner<P> extends UnifiedAd<UnifiedBannerCallback, P> {
    private boolean refreshOnRotate;

    public void setRefreshOnRotate(boolean refresh) {
        refreshOnRotate = refresh;
    }

    public boolean isRefreshOnRotate() {
        return refreshOnRotate;
    }
}
