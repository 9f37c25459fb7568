package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.utils.Base64Coder;

public final class StoredLong {
    /**
     * Public, with no accessors here. It starts as Base64Coder.encodeString of "0", and callers
     * handle the text directly.
     */
    public String stored;

    public StoredLong() {
        stored = Base64Coder.encodeString(Long.toString(0L));
    }
}
