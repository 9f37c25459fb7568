// Plain stand-in for StartApp's display listener.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.StartAppAd;

/**
 * StartApp's listener also has adClicked and adNotDisplayed.
 */
public interface AdDisplayListener {
    void adDisplayed(StartAppAd ad);

    void adHidden(StartAppAd ad);
}
