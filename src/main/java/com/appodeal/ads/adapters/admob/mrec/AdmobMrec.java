/*
 * Loads a medium-rectangle ad in an AdView and passes its load, failure and click events on to the
 * unified MREC callback. load fixes the size, attaches an MrecListener that keeps the callback and
 * the view, and starts the request. On success, the view itself is handed to the callback for
 * display. onDestroy detaches the listener and destroys the view.
 */
package com.appodeal.ads.adapters.admob.mrec;

import android.app.Activity;

import com.appodeal.ads.adapters.admob.AdmobNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdmobMrec extends UnifiedMrec {
    /**
     * Created by load and cleared by onDestroy; null outside that span.
     */
    private AdView adView;

    static final class MrecListener extends AdListener {
        private UnifiedMrecCallback callback;
        private AdView adView;

        MrecListener(UnifiedMrecCallback unifiedMrecCallback, AdView adView) {
            this.callback = unifiedMrecCallback;
            this.adView = adView;
        }

        @Override
        public final void onAdLoaded() {
            super.onAdLoaded();
            // The loaded view itself is what the callback receives to place on screen.
            this.callback.onAdLoaded(this.adView);
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            this.callback.printError(null, errorCode);
            // The raw code is logged, then reported after translation by
            // AdmobNetwork.mapErrorCode.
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
        AdmobNetwork.RequestParams params = (AdmobNetwork.RequestParams) requestParams;
        UnifiedMrecCallback unifiedMrecCallback = (UnifiedMrecCallback) unifiedAdCallback;
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(params.adUnitId);
        // The size is always MEDIUM_RECTANGLE, with no choice from params or screen.
        this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.adView.setAdListener(new MrecListener(unifiedMrecCallback, this.adView));
        this.adView.loadAd(params.adRequest);
    }

    @Override
    public final void onDestroy() {
        if (this.adView != null) {
            // Detaching before destroy keeps late events away from the callback.
            this.adView.setAdListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }
}
