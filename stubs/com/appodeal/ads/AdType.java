// Plain stand-in for the Appodeal SDK's ad types.
package com.appodeal.ads;

public enum AdType {
    Banner, Interstitial, Video, RewardedVideo, Mrec, Native
}
