// Plain stand-in for libGDX's Vector3: a/b/c = x/y/z.
package com.badlogic.gdx.math;

public class Vector3 {
    public float a, b, c;

    public Vector3() {}

    /** set */
    public Vector3 a(float x, float y, float z) { a = x; b = y; c = z; return this; }
}
