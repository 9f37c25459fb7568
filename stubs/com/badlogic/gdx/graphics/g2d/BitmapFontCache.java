// Plain stand-in for libGDX's BitmapFontCache: a = font; nothing is drawn, so colour, position and text change nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFontCache {
    public final BitmapFont a;

    public BitmapFontCache(BitmapFont font) { a = font; }

    /** setColors */
    public void a(Color tint) {}

    /** setPosition */
    public void a(float x, float y) {}

    /** setText */
    public void a(GlyphLayout layout, float x, float y) {}

    public void draw(a_2 batch) {}
}
