// Plain stand-in for libGDX's Pool under its obfuscated name x: a()=newObject, b()=obtain, free(); a_2 = Poolable (a()=reset).
package com.badlogic.gdx.utils;

public abstract class x<T> {
    public interface a_2 { void a(); }

    private final Array<T> free = new Array<>();

    protected abstract T a();

    public T b() { return free.b == 0 ? a() : free.pop(); }

    public void free(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (object instanceof a_2) ((a_2) object).a();
        free.add(object);
    }
}
