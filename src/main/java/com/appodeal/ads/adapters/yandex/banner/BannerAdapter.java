/*
 * Loads a fixed-size banner from the Yandex ads SDK for the unified banner slot. load reads the
 * requested size from the network JSON and checks it against the slot's maximum. It then picks one
 * of two SDK sizes and starts the request. The nested listener reports the loaded view with its
 * actual size, and onDestroy releases the view.
 */
package com.appodeal.ads.adapters.yandex.banner;

import android.app.Activity;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.yandex.CallbackEventListener;
import com.appodeal.ads.adapters.yandex.YandexNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

public final class BannerAdapter extends UnifiedBanner {

    private AdView adView;

    @Override
    public void load(Activity activity, UnifiedAdParams params, Object networkParams, UnifiedAdCallback callback) throws Exception {
        UnifiedBannerParams unifiedBannerParams = (UnifiedBannerParams) params;
        YandexNetwork.AdRequestParams requestParams = (YandexNetwork.AdRequestParams) networkParams;
        UnifiedBannerCallback unifiedBannerCallback = (UnifiedBannerCallback) callback;
        // Missing width or height keys default to 728 and 90, so an empty JSON asks for the
        // leaderboard. For example, {"width":320} yields 320x90, which can pass the maximum check
        // but then matches neither supported size and fails.
        int width = requestParams.jsonData.optInt("width", 728);
        int height = requestParams.jsonData.optInt("height", 90);
        // Sizes larger than the slot allows are rejected before any AdView is built.
        if (width > unifiedBannerParams.getMaxWidth(activity) || height > unifiedBannerParams.getMaxHeight(activity)) {
            unifiedBannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }
        adView = new AdView(activity);
        adView.setBlockId(requestParams.blockId);
        // Only the 728x90 leaderboard and the 320x50 banner sizes are supported
        if (unifiedBannerParams.needLeaderBoard(activity) && width == 728 && height == 90) {
            // 728x90 is used only when the slot also wants a leaderboard. Otherwise a 728x90
            // request falls through to the else branch and fails.
            adView.setAdSize(AdSize.BANNER_728x90);
        } else if (width == 320 && height == 50) {
            adView.setAdSize(AdSize.BANNER_320x50);
        } else {
            unifiedBannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }
        // The listener keeps this same adView so it can read the size the SDK actually applied.
        adView.setAdEventListener(new BannerEventListener(unifiedBannerCallback, adView));
        // With auto refresh off, the SDK does not reload this view on its own, so each new ad
        // needs another load call.
        adView.setAutoRefreshEnabled(false);
        adView.loadAd(requestParams.adRequest);
    }

    @Override
    public void onDestroy() {
        // The null check makes onDestroy a no-op before load or when called twice.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Overrides onAdLoaded to pass the loaded view and its dimensions to the unified banner
     * callback.
     */
    static final class BannerEventListener extends CallbackEventListener<UnifiedBannerCallback> {

        private final AdView adView;

        BannerEventListener(UnifiedBannerCallback callback, AdView adView) {
            super(callback);
            this.adView = adView;
        }

        @Override
        public void onAdLoaded() {
            final AdSize adSize = adView.getAdSize();
            // A null size is reported as an incorrect ad unit instead of a load.
            if (adSize != null) {
                callback.onAdLoaded(adView, adSize.getWidth(), adSize.getHeight());
            } else {
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            }
        }
    }
}
