// Plain stand-in for the Appodeal SDK's ad request parameters.
package com.appodeal.ads.unified;

public interface UnifiedAdParams {
}
