// Plain stand-in for Yandex Mobile Ads' (2.x) ad request.
package com.yandex.mobile.ads;

public final class AdRequest {
}
