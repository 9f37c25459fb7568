/*
 * Lets an adapter supply a zone id; its implementations key UnityadsNetwork's listener map.
 */
package com.appodeal.ads.adapters.unityads;

public interface UnityAdsZoneProvider {
    String getZoneId();
}
