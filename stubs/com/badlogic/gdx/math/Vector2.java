// Plain stand-in for libGDX's Vector2: d/e = x/y (obfuscated field names the code uses).
package com.badlogic.gdx.math;

public class Vector2 {
    public float d, e;

    public Vector2() {}
    public Vector2(float x, float y) { d = x; e = y; }

    /** set */
    public Vector2 a(float x, float y) { d = x; e = y; return this; }
    public Vector2 set(Vector2 v) { d = v.d; e = v.e; return this; }
}
