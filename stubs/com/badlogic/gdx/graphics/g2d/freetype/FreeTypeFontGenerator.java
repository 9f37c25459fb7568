// Plain stand-in for libGDX's FreeTypeFontGenerator: generateFont makes a BitmapFont of the parameter's size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
    public static class FreeTypeFontParameter {
        public int size = 16;
        public String characters = "";
        public Texture.TextureFilter minFilter, magFilter;
        public int shadowOffsetX, shadowOffsetY;
    }

    /**
     * Uses only the size, so characters, filters and shadow offsets change nothing.
     */
    public BitmapFont generateFont(FreeTypeFontParameter parameter) { return new BitmapFont(parameter.size); }
}
