// Plain stand-in for Google Mobile Ads' ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
}
