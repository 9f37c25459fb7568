// Plain stand-in for libGDX's Pool: newObject, obtain and free; Poolable objects are reset when freed.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
    public interface Poolable { void reset(); }

    private final Array<T> free = new Array<>();

    protected abstract T newObject();

    public T obtain() { return free.size == 0 ? newObject() : free.pop(); }

    public void free(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (object instanceof Poolable) ((Poolable) object).reset();
        // No max here; libGDX Pool discards objects past its max.
        free.add(object);
    }
}
