// Plain stand-in for libGDX's FreeTypeFontGeneratorLoader: a FreeTypeFontGenerator for an existing font file.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.utils.j;

public class FreeTypeFontGeneratorLoader implements AssetLoader {
    private final com.badlogic.gdx.a.a.a.a_2 resolver;

    public FreeTypeFontGeneratorLoader(com.badlogic.gdx.a.a.a.a_2 resolver) { this.resolver = resolver; }

    public Object load(AssetManager manager, String fileName, Object params) {
        a_2 file = resolver.resolve(fileName);
        if (!file.e()) throw new j("File not found: " + fileName + " (Internal)");
        return new FreeTypeFontGenerator();
    }
}
