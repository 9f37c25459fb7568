// Plain stand-in for libGDX's FreeTypeFontGenerator: a font file; generateFont makes a BitmapFont of the parameter's size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
    public static class FreeTypeFontParameter {
        public int size = 16;
        public String characters = "";
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest, magFilter = Texture.TextureFilter.Nearest;
        public int shadowOffsetX, shadowOffsetY;
    }

    public final a_2 file;

    public FreeTypeFontGenerator(a_2 file) { this.file = file; }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) { return new BitmapFont(parameter.size); }
}
