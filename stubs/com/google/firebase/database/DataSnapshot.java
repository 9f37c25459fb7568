// Plain stand-in for the Realtime Database's DataSnapshot: a fixed copy of the data at a path.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;

public class DataSnapshot {
    /** The reference the snapshot was taken at. */
    public final DatabaseReference query;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        // The reference is this public field here; the Realtime Database gives it through
        // getRef().
        query = ref;
        this.node = node;
    }

    /** String, Boolean, Long, Double, Map or List (maps with keys 0..n), or null */
    public Object getValue() {
        return CustomClassMapper.plain(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) CustomClassMapper.convert(getValue(), type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
        return (T) CustomClassMapper.convert(getValue(), type.getActualTypeArguments()[0]);
    }
}
