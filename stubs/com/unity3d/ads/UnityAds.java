// Plain stand-in for Unity Ads' (3.x) static API: a load of a placement id readies it at once, an empty id is an error; a show starts and completes it.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Readies the id at once, with no initialize call or fetch; Unity Ads loads only after
     * initialization and calls back later.
     */
    public static void load(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            for (IUnityAdsListener listener : listeners.toArray(new IUnityAdsListener[0])) {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Placement id is empty");
            }
            return;
        }
        ready.add(placementId);
        for (IUnityAdsListener listener : listeners.toArray(new IUnityAdsListener[0])) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        for (IUnityAdsListener listener : listeners.toArray(new IUnityAdsListener[0])) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    /**
     * Only one value here; Unity's enum has many more.
     */
    public enum UnityAdsError {
        INVALID_ARGUMENT
    }
}
