// Plain stand-in for libGDX's Circle under its obfuscated name b_2: a/b = centre, c = radius.
package com.badlogic.gdx.math;

public class b_2 {
    public float a, b, c;

    /** set */
    public void a(float x, float y, float radius) { a = x; b = y; c = radius; }
}
