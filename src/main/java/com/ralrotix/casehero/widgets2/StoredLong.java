package com.ralrotix.casehero.widgets2;

public final class StoredLong {
    /**
     * Public, with no accessors here. It starts as c_2.a of "0", and callers handle the text
     * directly.
     */
    public String stored;

    public StoredLong() {
        stored = com.badlogic.gdx.utils.c_2.a(Long.toString(0L));
    }
}
