/*
 * Keeps an int only as Base64Coder-encoded decimal text, decoding and parsing it on every read.
 * addValue reads the value, adds to it and re-encodes the sum, so int overflow wraps.
 */
package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.utils.Base64Coder;

public final class StoredInt {
    private String stored;

    public StoredInt(int value) {
        stored = Base64Coder.encodeString(Integer.toString(value));
    }

    public final int getValue() {
        String decoded = Base64Coder.decodeString(stored);
        return Integer.parseInt(decoded);
    }

    public final void setValue(int value) {
        stored = Base64Coder.encodeString(Integer.toString(value));
    }

    public final void addValue(int value) {
        stored = Base64Coder.encodeString(Integer.toString(getValue()+value));
    }

}
