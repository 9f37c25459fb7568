/*
 * Loads a Unity Ads banner and reports its first impression, or an error before any impression, to
 * UnityadsNetwork. load keeps the application context, picks a 728x90 leaderboard or a 320x50 size
 * from the banner params, creates a BannerView for the placement with a listener wrapping the
 * banner callback, and starts loading. onImpression and onError add this reporting to the base
 * behavior, and onDestroy destroys the view.
 */
package com.appodeal.ads.adapters.unityads.banner;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.unityads.UnityAdsZoneProvider;
import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public final class UnityAdsBanner extends UnifiedBanner implements UnityAdsZoneProvider {

    private Context context;
    private BannerView bannerView;
    /**
     * Set on the first impression, so reportShow runs at most once per instance and later errors
     * are not reported.
     */
    private boolean impressionTracked = false;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback callback) throws Exception {
        UnifiedBannerParams bannerParams = (UnifiedBannerParams) adParams;
        UnityadsNetwork.UnityAdsParams params = (UnityadsNetwork.UnityAdsParams) networkParams;
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;

        // The application context is kept rather than the activity; while it is still null before
        // load, both reports are skipped.
        context = activity.getApplicationContext();
        UnityBannerSize unityBannerSize = bannerParams.needLeaderBoard(activity)
                ? new UnityBannerSize(728, 90)
                : new UnityBannerSize(320, 50);
        bannerView = new BannerView(activity, params.placementId, unityBannerSize);
        bannerView.setListener(new UnityAdsBannerListener(bannerCallback));
        bannerView.load();
    }

    @Override
    public void onImpression() {
        super.onImpression();
        if (!impressionTracked && context != null) {
            impressionTracked = true;
            UnityadsNetwork.reportShow(context);
        }
    }

    @Override
    public void onError(LoadingError error) {
        super.onError(error);
        if (!impressionTracked && context != null) {
            UnityadsNetwork.reportFailure(context, 1);
        }
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public String getZoneId() {
        // Banners return an empty zone id, unlike the Unity Ads rewarded and video adapters.
        return "";
    }
}
