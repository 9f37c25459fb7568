/*
 * Runnable posted by the loading screen that unloads its background texture if the asset manager
 * still holds it.
 */
package com.ralrotix.casehero.menu2;

import com.ralrotix.casehero.ads.Assets;

final class UnloadLoadingBackground implements Runnable {
    final AdLoadingScreen screen;

    UnloadLoadingBackground(AdLoadingScreen screen) {
        this.screen = screen;
    }

    // Frees the loading background once loading is done
    @Override
    public final void run() {
        // The background is only loaded on wide screens or iOS, so this check skips the unload
        // when it never was loaded.
        if (this.screen.game.assets.isLoaded(Assets.loadingBackground.fileName)) {
            this.screen.game.assets.unload(Assets.loadingBackground.fileName);
        }
    }
}
