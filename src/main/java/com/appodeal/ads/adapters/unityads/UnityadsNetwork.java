/*
 * Ties each Unity Ads adapter to the listener it has registered with Unity Ads, and filters Unity
 * Ads events by placement id for that adapter's callback. addListener and removeListener keep the
 * static map and Unity Ads' own listener list in step, so at most one listener per adapter stays
 * registered. The count helpers add to integer totals in a private shared-preferences file.
 */
package com.appodeal.ads.adapters.unityads;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one Unity Ads listener per adapter and counts shows and failures in preferences.
 */
public final class UnityadsNetwork {
    /**
     * Keyed by the adapter object through its equals and hashCode. Because the map is static, an
     * entry outlives any one adapter until removeListener is called.
     */
    private static final Map<UnityAdsZoneProvider, PlacementListener<?>> listeners = new HashMap<>();

    public static final class UnityAdsParams {
        public String placementId;
    }

    /**
     * Replaces the adapter's earlier listener, then asks Unity Ads to load its placement.
     */
    public static void addListener(UnityAdsZoneProvider adapter, PlacementListener<?> listener) {
        // Removing first also unregisters the old listener from Unity Ads; without this step the
        // old listener would stay registered and keep forwarding events to an outdated callback.
        removeListener(adapter);
        listeners.put(adapter, listener);
        // Registered before load, so the listener is already in place for the events the load
        // produces.
        UnityAds.addListener(listener);
        UnityAds.load(listener.placementId);
    }

    public static void removeListener(UnityAdsZoneProvider adapter) {
        // Does nothing when the adapter has no listener, so a second call has no effect.
        PlacementListener<?> listener = listeners.remove(adapter);
        if (listener != null) {
            UnityAds.removeListener(listener);
        }
    }

    public static void reportShow(Context context) {
        count(context, "shows", 1);
    }

    /**
     * Adds the given count instead of 1, so one call can record several failures.
     */
    public static void reportFailure(Context context, int count) {
        count(context, "failures", count);
    }

    private static void count(Context context, String key, int count) {
        SharedPreferences prefs = context.getSharedPreferences("unityads", Context.MODE_PRIVATE);
        // Read-add-write on the "unityads" file, where a missing key counts as 0; for example,
        // shows at 4 becomes 5 after reportShow. apply writes asynchronously.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + count).apply();
    }

    /**
     * Passes one placement's events to its callback; errors have no placement, so each listener
     * takes them as its load failure.
     */
    public abstract static class PlacementListener<T extends UnifiedFullscreenAdCallback> implements IUnityAdsListener {
        /**
         * Must be non-null, because every id check calls equals on it; addListener also loads with
         * it.
         */
        final String placementId;
        protected final T callback;

        protected PlacementListener(String placementId, T callback) {
            this.placementId = placementId;
            this.callback = callback;
        }

        /**
         * Called only for a COMPLETED finish, and before onAdClosed.
         */
        protected abstract void onFinished();

        @Override
        public void onUnityAdsReady(String id) {
            // Events whose id differs from this listener's placement are ignored.
            if (placementId.equals(id)) callback.onAdLoaded();
        }

        @Override
        public void onUnityAdsStart(String id) {
            if (placementId.equals(id)) callback.onAdShown();
        }

        @Override
        public void onUnityAdsFinish(String id, UnityAds.FinishState result) {
            if (placementId.equals(id)) {
                if (result == UnityAds.FinishState.COMPLETED) {
                    onFinished();
                }
                // Closed follows any finish of this placement, so a skipped or failed play reports
                // closed without finished.
                callback.onAdClosed();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // The error is passed as the code object, and the load failure is always NoFill
            // whatever the error type.
            callback.printError(message, error);
            callback.onAdLoadFailed(LoadingError.NoFill);
        }
    }
}
