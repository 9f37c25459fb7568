/*
 * Base Yandex ad event listener that holds an Appodeal callback and sends load failures through
 * YandexNetwork's shared error mapping.
 */
package com.appodeal.ads.adapters.yandex;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

/**
 * Reports load failures to the callback; subclasses report the load itself.
 */
public abstract class CallbackEventListener<T extends UnifiedAdCallback> extends AdEventListener {
    /**
     * Protected so that subclasses can report successful loads on the same callback.
     */
    protected final T callback;

    protected CallbackEventListener(T callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        YandexNetwork.reportLoadFailed(callback, error);
    }
}
