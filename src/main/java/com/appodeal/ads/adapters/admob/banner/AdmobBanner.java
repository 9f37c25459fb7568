/*
 * Loads a banner ad through an AdView and passes the view's listener events on to the unified
 * banner callback. load builds the view, picks its size and the height to report from the banner
 * params and the screen height, attaches a BannerListener holding this banner, the callback, the
 * view and that height, and then starts the request. When the load succeeds, the listener hands
 * the view and height to the callback. onDestroy detaches the listener and destroys the view, so
 * no callbacks arrive after it.
 */
package com.appodeal.ads.adapters.admob.banner;

import android.app.Activity;

import com.appodeal.ads.adapters.admob.AdmobNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedAdUtils;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdmobBanner extends UnifiedBanner {
    /**
     * Set by load and cleared by onDestroy, so it is null before any load and after destroy.
     */
    private AdView adView;

    static final class BannerListener extends AdListener {
        private AdmobBanner banner;
        private UnifiedBannerCallback callback;
        private AdView adView;
        /**
         * Height fixed in load (32, 50 or 90) and reported on success instead of being read back
         * from the view.
         */
        private int height;

        BannerListener(AdmobBanner banner, UnifiedBannerCallback callback, AdView adView, int height) {
            this.banner = banner;
            this.callback = callback;
            this.adView = adView;
            this.height = height;
        }

        @Override
        public final void onAdLoaded() {
            super.onAdLoaded();
            // Only smart-banner views are marked to refresh on rotation, since their size follows
            // the screen; fixed sizes are left alone.
            if (this.adView.getAdSize() == AdSize.SMART_BANNER) {
                this.banner.setRefreshOnRotate(true);
            }
            this.callback.onAdLoaded(this.adView, -1, this.height);
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            // The raw network code is logged first, then the callback gets the code translated by
            // AdmobNetwork.mapErrorCode.
            this.callback.printError(null, errorCode);
            this.callback.onAdLoadFailed(AdmobNetwork.mapErrorCode(errorCode));
        }

        @Override
        public final void onAdLeftApplication() {
            super.onAdLeftApplication();
            // Leaving the application is the only event passed on as a click.
            this.callback.onAdClicked();
        }
    }

    @Override
    public final void load(Activity activity, UnifiedAdParams unifiedAdParams, Object requestParams, UnifiedAdCallback unifiedAdCallback) throws Exception {
        UnifiedBannerParams unifiedBannerParams = (UnifiedBannerParams) unifiedAdParams;
        AdmobNetwork.RequestParams params = (AdmobNetwork.RequestParams) requestParams;
        UnifiedBannerCallback unifiedBannerCallback = (UnifiedBannerCallback) unifiedAdCallback;
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(params.adUnitId);
        float screenHeightInDp = UnifiedAdUtils.getScreenHeightInDp(activity);
        // Height for the plain BANNER size, used when neither branch below replaces it.
        int height = 50;
        // The smart-banner check runs before the leaderboard check, so it wins when both apply.
        // Example: a 380 dp screen gives 32, 600 dp keeps 50, and 800 dp gives 90.
        if (unifiedBannerParams.useSmartBanners(activity)) {
            this.adView.setAdSize(AdSize.SMART_BANNER);
            if (screenHeightInDp <= 400.0f) {
                height = 32;
            } else if (screenHeightInDp > 720.0f) {
                height = 90;
            }
        } else if (unifiedBannerParams.needLeaderBoard(activity)) {
            this.adView.setAdSize(AdSize.LEADERBOARD);
            height = 90;
        } else {
            this.adView.setAdSize(AdSize.BANNER);
        }
        // The listener is attached before loadAd, so the load result reaches the callback.
        this.adView.setAdListener(new BannerListener(this, unifiedBannerCallback, this.adView, height));
        this.adView.loadAd(params.adRequest);
    }

    @Override
    public final void onDestroy() {
        if (this.adView != null) {
            // Detaching the listener before destroy keeps late events from reaching the callback.
            this.adView.setAdListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }
}
