// Plain stand-in for libGDX's Pixmap (members shared with its obfuscated base j).
package com.badlogic.gdx.graphics;

public class Pixmap extends j {
    public enum Format { RGBA8888 }

    public Pixmap(int width, int height, Format format) { super(width, height); }

    public void setColor(Color color) { a(color); }

    public void drawPixel(int x, int y) { a.setPixel(x, y, b); }

    public void a(int x, int y, int color) { a.setPixel(x, y, color); }

    public Format g() { return Format.RGBA8888; }
}
