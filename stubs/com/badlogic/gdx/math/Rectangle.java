// Plain stand-in for libGDX's Rectangle (members in its obfuscated base l).
package com.badlogic.gdx.math;

public class Rectangle extends l {
    public Rectangle() {}
    public Rectangle(float x, float y, float width, float height) { super(x, y, width, height); }
}
