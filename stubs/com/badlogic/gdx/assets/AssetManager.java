// Plain stand-in for libGDX's AssetManager: queues assets, update() loads one per call, get/isLoaded/unload by file name.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AssetManager {
    private final Map<Class<?>, Map<String, AssetLoader>> loaders = new HashMap<>();
    private final LinkedHashMap<String, AssetDescriptor<?>> queue = new LinkedHashMap<>();
    private final Map<String, Object> assets = new HashMap<>();
    private int loaded, toLoad;

    public AssetManager() {
        setLoader(TextureAtlas.class, (m, name, p) -> new TextureAtlas(file(name)));
        setLoader(Texture.class, (m, name, p) -> new Texture(file(name)));
        setLoader(I18NBundle.class, (m, name, p) -> I18NBundle.createBundle(Gdx.files.internal(name), Locale.getDefault()));
        setLoader(Sound.class, (m, name, p) -> { file(name); return new Sound(); });
        setLoader(com.badlogic.gdx.audio.Music.class, (m, name, p) -> { file(name); return new com.badlogic.gdx.audio.Music(); });
    }

    /** The internal file, which must exist. */
    static FileHandle file(String name) {
        FileHandle f = Gdx.files.internal(name);
        if (!f.exists()) throw new GdxRuntimeException("File not found: " + name + " (Internal)");
        return f;
    }

    public synchronized <T> void load(AssetDescriptor<T> desc) {
        // A repeated load is ignored even with a different type; libGDX counts a reference per
        // load and throws on a type mismatch.
        if (assets.containsKey(desc.fileName) || queue.containsKey(desc.fileName)) return;
        queue.put(desc.fileName, desc);
        toLoad++;
    }

    public <T> void load(String fileName, Class<T> type) { load(new AssetDescriptor<>(fileName, type)); }

    /** Loads the next queued asset; true once the queue is empty. */
    public synchronized boolean update() {
        if (queue.isEmpty()) { loaded = toLoad = 0; return true; }
        // Loads one asset per call, synchronously on the calling thread; libGDX runs its loaders
        // on a background executor.
        AssetDescriptor<?> desc = queue.values().iterator().next();
        queue.remove(desc.fileName);
        try {
            assets.put(desc.fileName, loader(desc.type, desc.fileName).load(this, desc.fileName, desc.params));
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Couldn't load dependencies of asset: " + desc.fileName, e);
        }
        loaded++;
        return queue.isEmpty();
    }

    private AssetLoader loader(Class<?> type, String fileName) {
        Map<String, AssetLoader> bySuffix = loaders.get(type);
        if (bySuffix == null) throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        AssetLoader best = bySuffix.get("");
        int bestLength = 0;
        for (Map.Entry<String, AssetLoader> e : bySuffix.entrySet())
            if (e.getKey().length() > bestLength && fileName.endsWith(e.getKey())) { best = e.getValue(); bestLength = e.getKey().length(); }
        if (best == null) throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        return best;
    }

    public void finishLoading() { while (!update()) {} }

    public synchronized float getProgress() { return toLoad == 0 ? 1 : Math.min(1, loaded / (float) toLoad); }

    public synchronized boolean isLoaded(String fileName) { return assets.containsKey(fileName); }

    public synchronized boolean isLoaded(String fileName, Class<?> type) {
        Object o = assets.get(fileName);
        return o != null && type.isInstance(o);
    }


    public synchronized void unload(String fileName) {
        if (queue.remove(fileName) != null) { toLoad--; return; }
        // Drops the asset without disposing it, and one call removes it however often it was
        // loaded, unlike libGDX's reference-counted unload.
        if (assets.remove(fileName) == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        Object o = assets.get(fileName);
        if (o == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return type.cast(o);
    }

    public <T> T get(AssetDescriptor<T> desc) { return get(desc.fileName, desc.type); }

    public synchronized void setLoader(Class<?> type, String suffix, AssetLoader loader) {
        loaders.computeIfAbsent(type, t -> new HashMap<>()).put(suffix == null ? "" : suffix, loader);
    }

    public void setLoader(Class<?> type, AssetLoader loader) { setLoader(type, null, loader); }

}
