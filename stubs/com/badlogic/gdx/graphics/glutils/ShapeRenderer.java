// Plain stand-in for libGDX's ShapeRenderer: keeps its colour; draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType { Line, Filled }

    public final Color color = new Color(1, 1, 1, 1);
    /** autoShapeType */
    public boolean e;

    public void begin(ShapeType shapeType) {}
    public void b(ShapeType shapeType) {}
    /** begin (Line) */
    public void a() {}
    public void end() {}
    public void b() {}
    /** set */
    public void a(ShapeType shapeType) {}
    public void setColor(Color c) { color.a(c); }
    public void a(Color c) { setColor(c); }
    /** setProjectionMatrix */
    public void a(Matrix4 m) {}
    /** rect */
    public void a(float x, float y, float width, float height) {}
    /** rect with corner colours */
    public void a(float width, float height, Color c1, Color c2, Color c3, Color c4) {}
    public void line(float x, float y, float x2, float y2, Color c1, Color c2) {}
}
