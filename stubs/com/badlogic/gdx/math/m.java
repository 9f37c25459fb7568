// Plain stand-in for libGDX's Vector2 under its obfuscated name m (all members in Vector2).
package com.badlogic.gdx.math;

public class m extends Vector2 {
    public m(float x, float y) { super(x, y); }
}
