// Plain stand-in for libGDX's Rectangle under its obfuscated name l: c/d = x/y, e/f = width/height.
package com.badlogic.gdx.math;

public class l {
    public float c, d, e, f;

    public l() {}
    public l(float x, float y, float width, float height) { a(x, y, width, height); }

    /** set */
    public l a(float x, float y, float width, float height) { c = x; d = y; e = width; f = height; return this; }

    /** contains */
    public boolean a(float x, float y) { return c <= x && c + e >= x && d <= y && d + f >= y; }
}
