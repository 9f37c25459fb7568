// Plain stand-in for libGDX's TextureRegion (fields and methods in its obfuscated base m).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion extends m {
    public TextureRegion(Texture texture) { super(texture); }
    public TextureRegion(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }
    public TextureRegion(m region) { super(region); }
}
