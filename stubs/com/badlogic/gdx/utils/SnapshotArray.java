// Plain stand-in for libGDX's SnapshotArray: here a copy taken at construction.
package com.badlogic.gdx.utils;

public class SnapshotArray<T> extends Array<T> {
    public SnapshotArray() {}
    /**
     * Only copies; libGDX's begin/end snapshots are absent.
     */
    public SnapshotArray(Array<? extends T> other) { super(other); }
}
