// Plain stand-in for libGDX's Pool (newObject/obtain/free; storage in its obfuscated base x).
package com.badlogic.gdx.utils;

public abstract class Pool<T> extends x<T> {
    protected abstract T newObject();

    @Override protected T a() { return newObject(); }

    public T obtain() { return b(); }
}
