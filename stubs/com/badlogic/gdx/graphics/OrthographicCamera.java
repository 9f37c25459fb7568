// Plain stand-in for libGDX's OrthographicCamera: a = position, f = combined, j/k = viewport width/height; b() = update, a(v,..) = unproject.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 a = new Vector3();
    public final Matrix4 f = new Matrix4();
    public float j, k;

    public OrthographicCamera(float viewportWidth, float viewportHeight) { j = viewportWidth; k = viewportHeight; }

    /** update: combined = orthographic projection of the view centred on the position */
    public void b() {
        java.util.Arrays.fill(f.val, 0);
        f.val[0] = 2 / j; f.val[5] = 2 / k; f.val[10] = -1; f.val[15] = 1;
        f.val[12] = -2 * a.a / j; f.val[13] = -2 * a.b / k;
    }

    /** unproject(screen coords y down, viewport x, y, width, height) to world coords */
    public Vector3 a(Vector3 v, float vx, float vy, float vw, float vh) {
        float sh = com.badlogic.gdx.Gdx.graphics == null ? vh : com.badlogic.gdx.Gdx.graphics.c();
        float x = v.a - vx, y = sh - v.b - vy;
        v.a = a.a + (x / vw - 0.5f) * j;
        v.b = a.b + (y / vh - 0.5f) * k;
        return v;
    }
}
