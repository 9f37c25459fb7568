// Plain stand-in for libGDX's TextureRegion under its obfuscated name m: l = texture, m..p = u/v/u2/v2, q/r = region width/height.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class m {
    public Texture l;
    public float m, n, o, p;
    public int q, r;

    public m(Texture texture) { this(texture, 0, 0, texture.getWidth(), texture.getHeight()); }

    public m(Texture texture, int x, int y, int width, int height) { l = texture; setRegion(x, y, width, height); }

    public m(m region) { l = region.l; m = region.m; n = region.n; o = region.o; p = region.p; q = region.q; r = region.r; }

    public void setRegion(int x, int y, int width, int height) {
        float w = Math.max(1, l.getWidth()), h = Math.max(1, l.getHeight());
        m = x / w; n = y / h; o = (x + width) / w; p = (y + height) / h;
        q = Math.abs(width); r = Math.abs(height);
    }

    /** getRegionX */
    public int i() { return Math.round(Math.min(m, o) * l.getWidth()); }

    /** getRegionY */
    public int j() { return Math.round(Math.min(n, p) * l.getHeight()); }

    /** isFlipX */
    public boolean k() { return m > o; }

    /** flip */
    public void a(boolean x, boolean y) {
        if (x) { float t = m; m = o; o = t; }
        if (y) { float t = n; n = p; p = t; }
    }
}
