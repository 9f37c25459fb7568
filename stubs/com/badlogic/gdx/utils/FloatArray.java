// Plain stand-in for libGDX's FloatArray.
package com.badlogic.gdx.utils;

public class FloatArray {
    public float[] items = new float[16];
    public int size;

    /**
     * Doubles when full; libGDX grows by 1.75 times.
     */
    public void add(float v) { if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2); items[size++] = v; }

    public float get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items[index];
    }
}
