// Plain stand-in for libGDX's FreetypeFontLoader: a BitmapFont from the parameters' font file at the parameters' size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class FreetypeFontLoader implements AssetLoader {
    public static class FreeTypeFontLoaderParameter {
        public String fontFileName;
        public final FreeTypeFontGenerator.FreeTypeFontParameter fontParameters = new FreeTypeFontGenerator.FreeTypeFontParameter();
    }

    private final FreeTypeFontGeneratorLoader generators;

    public FreetypeFontLoader(com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver resolver) { generators = new FreeTypeFontGeneratorLoader(resolver); }

    public Object load(AssetManager manager, String fileName, Object params) {
        if (!(params instanceof FreeTypeFontLoaderParameter)) throw new GdxRuntimeException("FreetypeFontParameter must be set in AssetManager#load to point at a TTF file!");
        FreeTypeFontLoaderParameter p = (FreeTypeFontLoaderParameter) params;
        // libGDX gets the generator from the AssetManager as a dependency, while this builds a
        // fresh one on every load.
        FreeTypeFontGenerator generator = (FreeTypeFontGenerator) generators.load(manager, p.fontFileName, null);
        return generator.generateFont(p.fontParameters);
    }
}
