// Plain stand-in for Unity Ads' banner view: a load with a placement id succeeds at once, an empty id fails.
package com.unity3d.services.banners;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

public final class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public UnityBannerSize getSize() {
        return size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once with nothing fetched or shown; Unity Ads loads a banner over the network
     * first.
     */
    public void load() {
        if (TextUtils.isEmpty(placementId)) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("Placement id is empty"));
        } else {
            listener.onBannerLoaded(this);
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
    }
}
