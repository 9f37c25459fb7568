// Plain stand-in for libGDX's FreeTypeFontGeneratorLoader: a FreeTypeFontGenerator for an existing font file.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class FreeTypeFontGeneratorLoader implements AssetLoader {
    private final com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver;

    public FreeTypeFontGeneratorLoader(com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver) { this.resolver = resolver; }

    public Object load(AssetManager manager, String fileName, Object params) {
        FileHandle file = resolver.resolve(fileName);
        if (!file.exists()) throw new GdxRuntimeException("File not found: " + fileName + " (Internal)");
        // The generator is not built from the file; only whether the file exists is checked.
        return new FreeTypeFontGenerator();
    }
}
