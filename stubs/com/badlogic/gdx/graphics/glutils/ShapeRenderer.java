// Plain stand-in for libGDX's ShapeRenderer: keeps its colour; draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType { Line, Filled }

    public final Color color = new Color(1, 1, 1, 1);
    public boolean autoShapeType;

    /**
     * No shape type is tracked, so drawing without begin does not throw as it does in libGDX.
     */
    public void begin(ShapeType shapeType) {}
    public void set(ShapeType shapeType) {}
    /** Begins with Line. */
    public void begin() {}
    public void end() {}
    public void setColor(Color c) { color.set(c); }
    public void setProjectionMatrix(Matrix4 m) {}
    public void rect(float x, float y, float width, float height) {}
    /** With corner colours. */
    public void rect(float width, float height, Color c1, Color c2, Color c3, Color c4) {}
    public void line(float x, float y, float x2, float y2, Color c1, Color c2) {}
}
