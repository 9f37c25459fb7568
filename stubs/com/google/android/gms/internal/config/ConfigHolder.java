// Plain stand-in for Remote Config's value holder: byte values by namespace and key.
package com.google.android.gms.internal.config;

import java.util.Map;

public class ConfigHolder {
    private final Map<String, Map<String, byte[]>> namespaces;

    @SuppressWarnings("unchecked")
    public ConfigHolder(Map namespaces, long timestamp, Object experiments) {
        this.namespaces = namespaces;
    }

    /** Sets (or, with null, drops) a namespace's values. */
    public void setNamespaceValues(Map<String, byte[]> values, String namespace) {
        if (values == null) namespaces.remove(namespace);
        else namespaces.put(namespace, values);
    }

    /** Whether the namespace has values. */
    public boolean hasNamespace(String namespace) {
        return namespaces.containsKey(namespace);
    }

    /** Drops a namespace's values. */
    public void removeNamespace(String namespace) {
        namespaces.remove(namespace);
    }

    public void setTimestamp(long timestamp) {
    }

    public byte[] get(String namespace, String key) {
        Map<String, byte[]> values = namespaces.get(namespace);
        return values == null ? null : values.get(key);
    }
}
