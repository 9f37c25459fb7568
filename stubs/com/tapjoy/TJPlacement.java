// Plain stand-in for Tapjoy's placement: a request with a placement name gets content at once, without one it fails; a show plays the video and dismisses.
package com.tapjoy;

import android.text.TextUtils;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        videoListener = listener;
    }

    public void setMediationName(String mediationName) {
    }

    /**
     * Answers synchronously with no network request and skips onRequestSuccess, which Tapjoy calls
     * before readying content.
     */
    public void requestContent() {
        if (TextUtils.isEmpty(name)) {
            listener.onRequestFailure(this, new TJError(-1, "Placement name is empty"));
            return;
        }
        contentReady = true;
        listener.onContentReady(this);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        contentReady = false;
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
        listener.onContentDismiss(this);
    }
}
