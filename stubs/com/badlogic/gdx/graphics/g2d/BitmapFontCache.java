// Plain stand-in for libGDX's BitmapFontCache: a = font; holds the last layout, position and colour; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFontCache {
    public final BitmapFont a;
    public final Color color = new Color(1, 1, 1, 1);
    public GlyphLayout layout;
    public float x, y;

    public BitmapFontCache(BitmapFont font) { a = font; }

    /** setColors */
    public void a(Color tint) { color.a(tint); }

    /** setPosition */
    public void a(float x, float y) { this.x = x; this.y = y; }

    /** setText */
    public void a(GlyphLayout layout, float x, float y) { this.layout = layout; a(x, y); }

    public void draw(a_2 batch) {}
}
