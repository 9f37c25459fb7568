// Plain stand-in for libGDX's BitmapFont: metrics from the font size (advance 0.55*size per char), draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
    /** BitmapFontData: i = capHeight, k = descent, n/o = scaleX/Y, p = markupEnabled; a(x,y) = setScale. */
    public static class BitmapFontData {
        public final float size;
        public float i, k, n = 1, o = 1;
        public boolean p;

        public BitmapFontData(float size) { this.size = size; a(1, 1); }

        public void a(float scaleX, float scaleY) {
            n = scaleX;
            o = scaleY;
            i = size * 0.7f * scaleY;
            k = -size * 0.2f * scaleY;
        }

        public float lineHeight() { return size * 1.2f * o; }

        public float advance(char c) { return c == '\n' ? 0 : size * 0.55f * n; }
    }

    /** Glyph: l = xadvance. */
    public static class Glyph {
        public float l;

        public Glyph(float xadvance) { l = xadvance; }
    }

    public final BitmapFontData a;
    /** flipped */
    public boolean d;

    public BitmapFont(float size) { a = new BitmapFontData(size); }

    /** newFontCache */
    public BitmapFontCache a() { return new BitmapFontCache(this); }

    public void setColor(Color c) {}

    public GlyphLayout draw(a_2 batch, CharSequence text, float x, float y) { return new GlyphLayout(this, text); }
    public void draw(a_2 batch, GlyphLayout layout, float x, float y) {}
    public GlyphLayout a(a_2 batch, CharSequence text, float x, float y) { return draw(batch, text, x, y); }
}
