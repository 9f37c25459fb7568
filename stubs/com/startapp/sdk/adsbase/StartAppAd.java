// Plain stand-in for StartApp's (4.x) full-screen ad: a load succeeds at once; a show displays the ad, completes the video and hides it.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public final class StartAppAd {
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Mode and preferences are ignored, and the load succeeds synchronously; StartApp requests
     * over the network and can fail.
     */
    public void loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        ready = true;
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        ready = false;
        listener.adDisplayed(this);
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        listener.adHidden(this);
    }

    public enum AdMode {
        VIDEO, REWARDED_VIDEO
    }
}
