// Plain stand-in for Remote Config's value holder (obfuscated name): byte values by namespace and key.
package com.google.android.gms.internal.config;

import java.util.Map;

public class zzao {
    private final Map<String, Map<String, byte[]>> namespaces;

    @SuppressWarnings("unchecked")
    public zzao(Map namespaces, long timestamp, Object experiments) {
        this.namespaces = namespaces;
    }

    /** Sets (or, with null, drops) a namespace's values. */
    public void zza(Map<String, byte[]> values, String namespace) {
        if (values == null) namespaces.remove(namespace);
        else namespaces.put(namespace, values);
    }

    /** Whether the namespace has values. */
    public boolean zzb(String namespace) {
        return namespaces.containsKey(namespace);
    }

    /** Drops a namespace's values. */
    public void zzc(String namespace) {
        namespaces.remove(namespace);
    }

    public void setTimestamp(long timestamp) {
    }

    public byte[] get(String namespace, String key) {
        Map<String, byte[]> values = namespaces.get(namespace);
        return values == null ? null : values.get(key);
    }
}
