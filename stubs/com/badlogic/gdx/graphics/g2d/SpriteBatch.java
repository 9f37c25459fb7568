// Plain stand-in for libGDX's SpriteBatch: keeps state (begin/end, colour, the vertex buffer AdLoadingScreen fills) and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {
    /** vertices */
    public final float[] b = new float[20 * 100];
    /** idx */
    public int c;
    /** lastTexture */
    public l d;
    /** drawing */
    public boolean g_3;
    /** packed colour */
    public float h_3 = Color.c.a();
    private final Color color = new Color(1, 1, 1, 1);

    public void begin() { g_3 = true; }
    public void end() { f(); g_3 = false; d = null; }
    public void flush() { f(); }
    public void f() { c = 0; }

    /** switchTexture */
    public void a(l texture) { f(); d = texture; }

    public void setColor(float r, float g, float b, float a) { color.I = r; color.J = g; color.K = b; color.L = a; h_3 = color.a(); }

    public void draw(m region, float x, float y) {}
    public void draw(m region, float x, float y, float width, float height) {}
    public void draw(m region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {}

    public void a(m region, float x, float y) {}
    public void a(m region, float x, float y, float width, float height) {}
    public void a(m region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {}
    public void a(l texture, float[] vertices, int offset, int count) {}
    public void a(l texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
                  float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX) {}

    /** begin */
    public void a() { begin(); }
    /** end */
    public void b() { end(); }
    /** getColor */
    public Color c() { return color; }
    /** setProjectionMatrix */
    public void a(Matrix4 m) {}
    /** setColor */
    public void a(Color tint) { color.a(tint); h_3 = color.a(); }
}
