package com.ralrotix.casehero.ads;

import com.badlogic.gdx.Gdx;

import java.util.UUID;

public final class InstallationId {
    private static String cachedId;

    /**
     * Synchronized so that concurrent first calls resolve the file only once. After that, the
     * cached value is returned.
     */
    public static synchronized String getId() {
        if (cachedId == null) {
            final com.badlogic.gdx.c.a_2 file = Gdx.files.c("installation");
            try {
                if (!file.e()) file.d(UUID.randomUUID().toString());
                cachedId = file.o();
            } catch (final Exception exception) {
                throw new RuntimeException(exception);
            }
        }
        return cachedId;
    }
}
