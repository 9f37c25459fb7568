/*
 * Loads an InMobi banner at a fixed 320x50 dp size for the unified banner interface. load builds
 * the banner with pixel layout params scaled by screen density, turns off auto refresh, attaches
 * the listener and the shared extras, then starts loading. The listener reports the banner view
 * with its dp size on success, and reports a failure otherwise. onDestroy releases the banner.
 */
package com.appodeal.ads.adapters.inmobi.banner;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.inmobi.InmobiNetwork;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedAdUtils;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public final class InmobiBannerAd extends UnifiedBanner<InmobiNetwork.InmobiParams> {

    /**
     * This field is null before load and after onDestroy.
     */
    InMobiBanner banner;

    @Override
    public void load(Activity activity, UnifiedAdParams adParams, InmobiNetwork.InmobiParams params, UnifiedBannerCallback callback) throws Exception {
        banner = new InMobiBanner(new ContextWrapper(activity), params.placementId);
        // Converts 320x50 dp to pixels. At density 2.0 this gives 640x100. At 2.625 it gives 840
        // wide and 131.25 high, which rounds to 131.
        banner.setLayoutParams(new ViewGroup.LayoutParams(Math.round(UnifiedAdUtils.getScreenDensity(activity) * 320), Math.round(UnifiedAdUtils.getScreenDensity(activity) * 50)));
        // With auto refresh off, the banner changes only when load is called again.
        banner.setEnableAutoRefresh(false);
        banner.setListener(new InmobiBannerListener(callback));
        // The extras are a static field, so every banner load uses the same extras.
        banner.setExtras(InmobiNetwork.InmobiParams.extras);
        banner.load();
    }

    @Override
    public void onDestroy() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }

    static final class InmobiBannerListener extends BannerAdEventListener {

        private final UnifiedBannerCallback callback;

        InmobiBannerListener(UnifiedBannerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
            // A success with no child view is treated as invalid assets, since there would be
            // nothing to display.
            if (inMobiBanner == null || inMobiBanner.getChildCount() == 0) {
                callback.onAdLoadFailed(LoadingError.InvalidAssets);
            } else {
                // The size is reported in dp, matching the layout params before density scaling.
                callback.onAdLoaded(inMobiBanner, 320, 50);
            }
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            if (inMobiAdRequestStatus != null) {
                callback.printError(inMobiAdRequestStatus.getMessage(), inMobiAdRequestStatus.getStatusCode());
            }
            // Every load failure maps to NoFill whatever the status. The status message and code
            // are only printed.
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            callback.onAdClicked();
        }
    }
}
