// Plain stand-in for libGDX's Viewport: a = camera, b/c = world width/height; a(w,h,center) = update.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
    public OrthographicCamera a;
    public float b, c;
    public int screenWidth, screenHeight;

    protected Viewport(OrthographicCamera camera) { a = camera; b = camera.j; c = camera.k; }

    /** update(screenWidth, screenHeight, centerCamera) */
    public void a(int width, int height, boolean centerCamera) {
        screenWidth = width;
        screenHeight = height;
        a.j = b;
        a.k = c;
        if (centerCamera) a.a.a(b / 2, c / 2, 0);
        a.b();
    }

    /** Screen (y down) to world coordinates. */
    public void unproject(com.badlogic.gdx.math.Vector2 v) {
        float sw = screenWidth > 0 ? screenWidth : b, sh = screenHeight > 0 ? screenHeight : c;
        v.d = a.a.a - b / 2 + v.d * b / sw;
        v.e = a.a.b - c / 2 + (sh - v.e) * c / sh;
    }
}
