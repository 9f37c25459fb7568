// Plain stand-in for the Realtime Database's DataSnapshot: a fixed copy of the data at a path.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;

public class DataSnapshot {
    /** getRef */
    public final DatabaseReference a;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        a = ref;
        this.node = node;
    }

    /** getValue(): String, Boolean, Long, Double, Map or List (maps with keys 0..n), or null */
    public Object a() {
        return CustomClassMapper.plain(node);
    }

    /** getValue(Class) */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> type) {
        return (T) CustomClassMapper.convert(a(), type);
    }

    /** getValue(GenericTypeIndicator) */
    @SuppressWarnings("unchecked")
    public <T> T a(GenericTypeIndicator<T> indicator) {
        ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
        return (T) CustomClassMapper.convert(a(), type.getActualTypeArguments()[0]);
    }
}
