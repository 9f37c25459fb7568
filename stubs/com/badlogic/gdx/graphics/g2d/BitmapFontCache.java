// Plain stand-in for libGDX's BitmapFontCache: nothing is drawn, so colour, position and text change nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFontCache {
    public final BitmapFont font;

    public BitmapFontCache(BitmapFont font) { this.font = font; }

    /**
     * These setters store nothing, while libGDX keeps the colour, position and glyphs for the next
     * draw.
     */
    public void setColors(Color tint) {}

    public void setPosition(float x, float y) {}

    public void setText(GlyphLayout layout, float x, float y) {}

    public void draw(Batch batch) {}
}
