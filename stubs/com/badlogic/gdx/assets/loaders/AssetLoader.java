// Plain stand-in for libGDX's AssetLoader: makes one asset from a file name (and its parameters).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetManager;

public interface AssetLoader {
    Object load(AssetManager manager, String fileName, Object params);
}
