// Plain stand-in for libGDX's SnapshotArray (obfuscated af): here a copy taken at construction.
package com.badlogic.gdx.utils;

public class af<T> extends Array<T> {
    public af() {}
    public af(Array<? extends T> other) { super(other); }
}
