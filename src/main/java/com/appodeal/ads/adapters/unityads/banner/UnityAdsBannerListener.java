/*
 * Adapts a Unity Ads BannerView's load events to an Appodeal banner callback.
 */
package com.appodeal.ads.adapters.unityads.banner;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

final class UnityAdsBannerListener implements BannerView.IListener {
    /**
     * Set once in the constructor and never null-checked.
     */
    private final UnifiedBannerCallback callback;

    UnityAdsBannerListener(UnifiedBannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // Reports the banner together with the width and height read from its own size object.
        callback.onAdLoaded(bannerView, bannerView.getSize().getWidth(), bannerView.getSize().getHeight());
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        // Only the message is printed, with a null code; the failure itself is always NoFill, with
        // or without error info.
        if (errorInfo != null) {
            callback.printError(errorInfo.errorMessage, null);
        }
        callback.onAdLoadFailed(LoadingError.NoFill);
    }
}
