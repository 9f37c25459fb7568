// Plain stand-in for libGDX's AssetDescriptor: file name, type and loader parameters.
package com.badlogic.gdx.assets;

public class AssetDescriptor<T> {
    public final String fileName;
    public final Class<T> type;
    public final Object params;

    public AssetDescriptor(String fileName, Class<T> type) { this(fileName, type, null); }

    public AssetDescriptor(String fileName, Class<T> type, Object params) {
        this.fileName = fileName.replace('\\', '/');
        this.type = type;
        this.params = params;
    }
}
