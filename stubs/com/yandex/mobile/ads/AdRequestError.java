// Plain stand-in for Yandex Mobile Ads' (2.x) load error.
package com.yandex.mobile.ads;

public final class AdRequestError {
    public static final int INVALID_REQUEST = 2;
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
