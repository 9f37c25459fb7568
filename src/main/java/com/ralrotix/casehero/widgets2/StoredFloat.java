package com.ralrotix.casehero.widgets2;

import com.badlogic.gdx.utils.Base64Coder;

/**
 * Keeps the value only as text passed through Base64Coder.encodeString. Each read parses
 * Base64Coder.decodeString's output, so text that Float.parseFloat rejects throws
 * NumberFormatException.
 */
public final class StoredFloat {
    private String stored;

    public StoredFloat(float value) {
        stored = Base64Coder.encodeString(Float.toString(value));
    }

    public final float getValue() {
        String decoded = Base64Coder.decodeString(stored);
        return Float.parseFloat(decoded);
    }

    public final void setValue(float value) {
        stored = Base64Coder.encodeString(Float.toString(value));
    }

    public final void addValue(float value){
        setValue(getValue()+value);
    }
}
