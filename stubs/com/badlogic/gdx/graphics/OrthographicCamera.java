// Plain stand-in for libGDX's OrthographicCamera: a = position, f = combined, j/k = viewport width/height; b() = update, a(v,..) = unproject.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 a = new Vector3();
    public final Matrix4 f = new Matrix4();
    public float j, k;

    public OrthographicCamera(float viewportWidth, float viewportHeight) { j = viewportWidth; k = viewportHeight; }

    /** update: nothing is drawn, so the combined matrix is not computed */
    public void b() {}

    /** unproject(screen coords y down, viewport x, y, width, height) to world coords */
    public Vector3 a(Vector3 v, float vx, float vy, float vw, float vh) {
        float sh = com.badlogic.gdx.Gdx.graphics == null ? vh : com.badlogic.gdx.Gdx.graphics.c();
        float x = v.a - vx, y = sh - v.b - vy;
        v.a = a.a + (x / vw - 0.5f) * j;
        v.b = a.b + (y / vh - 0.5f) * k;
        return v;
    }
}
