// Plain stand-in for Tapjoy's placement video listener.
package com.tapjoy;

/**
 * Tapjoy's also has onVideoStart and onVideoError.
 */
public interface TJPlacementVideoListener {
    void onVideoComplete(TJPlacement placement);
}
