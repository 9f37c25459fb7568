// Plain stand-in for Unity Ads' banner error.
package com.unity3d.services.banners;

/**
 * Unity's class also carries an errorCode.
 */
public final class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
