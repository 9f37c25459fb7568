// Plain stand-in for libGDX's OrthographicCamera: position, viewport size and unproject.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;

    public OrthographicCamera(float viewportWidth, float viewportHeight) { this.viewportWidth = viewportWidth; this.viewportHeight = viewportHeight; }

    /** Nothing is drawn, so the combined matrix is not computed. */
    public void update() {}

    /** Screen coords (y down) to world coords, through the viewport x, y, width and height. */
    public Vector3 unproject(Vector3 v, float vx, float vy, float vw, float vh) {
        float sh = com.badlogic.gdx.Gdx.graphics == null ? vh : com.badlogic.gdx.Gdx.graphics.getHeight();
        float x = v.x - vx, y = sh - v.y - vy;
        v.x = position.x + (x / vw - 0.5f) * viewportWidth;
        v.y = position.y + (y / vh - 0.5f) * viewportHeight;
        return v;
    }
}
