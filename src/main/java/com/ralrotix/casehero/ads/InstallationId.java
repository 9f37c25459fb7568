/*
 * Gives a per-installation identifier. The first call writes a random UUID to the local file
 * "installation" if it is absent, reads it back and caches it, and later calls return the cache.
 * File errors are rethrown wrapped in a RuntimeException.
 */
package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.UUID;

public final class InstallationId {
    private static String cachedId;

    public static synchronized String getId() {
        if (cachedId == null) {
            final FileHandle file = Gdx.files.local("installation");
            try {
                if (!file.exists()) file.writeString(UUID.randomUUID().toString());
                cachedId = file.readString();
            } catch (final Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        return cachedId;
    }
}
