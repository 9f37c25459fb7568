// Plain stand-in for libGDX's Pools: obtain and free through a pool per class.
package com.badlogic.gdx.utils;

import java.util.HashMap;
import java.util.Map;

public class Pools {
    private static final Map<Class<?>, Pool<Object>> pools = new HashMap<>();

    private static synchronized Pool<Object> get(final Class<?> type) {
        Pool<Object> pool = pools.get(type);
        if (pool == null) {
            // Unbounded here; libGDX's per-class pool keeps at most 100 free objects.
            pool = new Pool<Object>() {
                protected Object newObject() {
                    try { return type.getDeclaredConstructor().newInstance(); } catch (ReflectiveOperationException ex) { throw new GdxRuntimeException("Unable to create " + type, ex); }
                }
            };
            pools.put(type, pool);
        }
        return pool;
    }

    public static <T> T obtain(Class<T> type) { return type.cast(get(type).obtain()); }

    public static void free(Object object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        get(object.getClass()).free(object);
    }

}
