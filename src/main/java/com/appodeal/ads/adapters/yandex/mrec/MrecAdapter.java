/*
 * Loads a 300x250 medium rectangle through the Yandex ads SDK for the unified MREC slot. load
 * builds an AdView with the request's block id and the fixed size, then starts the request. The
 * attached listener hands that same view to the unified callback once it loads, and onDestroy
 * frees the view.
 */
package com.appodeal.ads.adapters.yandex.mrec;

import android.app.Activity;

import com.appodeal.ads.adapters.yandex.CallbackEventListener;
import com.appodeal.ads.adapters.yandex.YandexNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

public final class MrecAdapter extends UnifiedMrec {

    private AdView adView;

    @Override
    public void load(Activity activity, UnifiedAdParams params, Object networkParams, UnifiedAdCallback callback) throws Exception {
        YandexNetwork.AdRequestParams requestParams = (YandexNetwork.AdRequestParams) networkParams;
        UnifiedMrecCallback unifiedMrecCallback = (UnifiedMrecCallback) callback;
        adView = new AdView(activity);
        adView.setBlockId(requestParams.blockId);
        // The size is fixed regardless of the request, so no size validation comes before the
        // load.
        adView.setAdSize(AdSize.BANNER_300x250);
        adView.setAdEventListener(new MrecEventListener(unifiedMrecCallback, adView));
        adView.loadAd(requestParams.adRequest);
    }

    @Override
    public void onDestroy() {
        // The null check makes onDestroy a no-op before load or when repeated.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    static final class MrecEventListener extends CallbackEventListener<UnifiedMrecCallback> {

        private final AdView adView;

        MrecEventListener(UnifiedMrecCallback callback, AdView adView) {
            super(callback);
            this.adView = adView;
        }

        @Override
        public void onAdLoaded() {
            // Only the view is passed, without dimensions; its size is the fixed 300x250 set in
            // load.
            callback.onAdLoaded(adView);
        }
    }
}
