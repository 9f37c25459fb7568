package com.ralrotix.casehero.widgets2;

/**
 * Keeps the value only as text passed through c_2.a. Each read parses c_2.b's output, so text that
 * Float.parseFloat rejects throws NumberFormatException.
 */
public final class StoredFloat {
    private String stored;

    public StoredFloat(float value) {
        stored = com.badlogic.gdx.utils.c_2.a(Float.toString(value));
    }

    public final float getValue() {
        String decoded = com.badlogic.gdx.utils.c_2.b(stored);
        return Float.parseFloat(decoded);
    }

    public final void setValue(float value) {
        stored = com.badlogic.gdx.utils.c_2.a(Float.toString(value));
    }

    public final void addValue(float value){
        setValue(getValue()+value);
    }
}
