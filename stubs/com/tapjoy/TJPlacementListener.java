// Plain stand-in for Tapjoy's placement listener.
package com.tapjoy;

/**
 * Tapjoy's listener also has onRequestSuccess, onRewardRequest and onClick.
 */
public interface TJPlacementListener {
    void onRequestFailure(TJPlacement placement, TJError error);

    void onContentReady(TJPlacement placement);

    void onContentShow(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);
}
