// Plain stand-in for libGDX's BitmapFont: metrics from the font size (advance 0.55*size per char), draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {

    public static class BitmapFontData {
        public final float size;
        public float capHeight, descent, scaleX = 1, scaleY = 1;
        public boolean markupEnabled;

        public BitmapFontData(float size) { this.size = size; setScale(1, 1); }

        public void setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            capHeight = size * 0.7f * scaleY;
            descent = -size * 0.2f * scaleY;
        }

        public float lineHeight() { return size * 1.2f * scaleY; }

        public float advance(char c) { return c == '\n' ? 0 : size * 0.55f * scaleX; }
    }


    public static class Glyph {
        public float xadvance;

        public Glyph(float xadvance) { this.xadvance = xadvance; }
    }

    public final BitmapFontData data;
    public boolean flipped;

    public BitmapFont(float size) { data = new BitmapFontData(size); }

    public BitmapFontCache newFontCache() { return new BitmapFontCache(this); }

    /**
     * Ignores the colour, while libGDX's BitmapFont passes it to its cache so later draws are
     * tinted.
     */
    public void setColor(Color c) {}

    public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) { return new GlyphLayout(this, text); }
    /**
     * Draws nothing and ignores the layout, unlike libGDX, which renders the glyphs.
     */
    public void draw(Batch batch, GlyphLayout layout, float x, float y) {}
}
