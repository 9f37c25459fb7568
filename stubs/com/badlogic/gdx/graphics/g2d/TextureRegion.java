// Plain stand-in for libGDX's TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public float u, v, u2, v2;
    public int regionWidth, regionHeight;

    public TextureRegion(Texture texture) { this(texture, 0, 0, texture.getWidth(), texture.getHeight()); }

    public TextureRegion(Texture texture, int x, int y, int width, int height) { this.texture = texture; setRegion(x, y, width, height); }

    public TextureRegion(TextureRegion region) { texture = region.texture; u = region.u; v = region.v; u2 = region.u2; v2 = region.v2; regionWidth = region.regionWidth; regionHeight = region.regionHeight; }

    public void setRegion(int x, int y, int width, int height) {
        float w = Math.max(1, texture.getWidth()), h = Math.max(1, texture.getHeight());
        u = x / w; v = y / h; u2 = (x + width) / w; v2 = (y + height) / h;
        regionWidth = Math.abs(width); regionHeight = Math.abs(height);
    }

    /**
     * Uses the smaller of u and u2, so a flipped region keeps its x, while libGDX rounds u alone.
     */
    public int getRegionX() { return Math.round(Math.min(u, u2) * texture.getWidth()); }

    public int getRegionY() { return Math.round(Math.min(v, v2) * texture.getHeight()); }

    public boolean isFlipX() { return u > u2; }

    public void flip(boolean x, boolean y) {
        if (x) { float t = u; u = u2; u2 = t; }
        if (y) { float t = v; v = v2; v2 = t; }
    }
}
