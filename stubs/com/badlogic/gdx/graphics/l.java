// Plain stand-in for libGDX's Texture under its obfuscated name l: size, data (b) and GL handle (c); binding does nothing.
package com.badlogic.gdx.graphics;

public class l {
    private static int handles;
    public TextureData b;
    public int c = ++handles;
    protected int width, height;

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** bind */
    public void c() {}

    public void dispose() {}
}
