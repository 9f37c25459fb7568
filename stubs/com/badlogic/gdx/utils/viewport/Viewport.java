// Plain stand-in for libGDX's Viewport: a camera and the world size.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
    public OrthographicCamera camera;
    public float worldWidth, worldHeight;
    public int screenWidth, screenHeight;

    protected Viewport(OrthographicCamera camera) { this.camera = camera; worldWidth = camera.viewportWidth; worldHeight = camera.viewportHeight; }

    public void update(int width, int height, boolean centerCamera) {
        screenWidth = width;
        screenHeight = height;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) camera.position.set(worldWidth / 2, worldHeight / 2, 0);
        camera.update();
    }

    /** Screen (y down) to world coordinates. */
    public void unproject(com.badlogic.gdx.math.Vector2 v) {
        float sw = screenWidth > 0 ? screenWidth : worldWidth, sh = screenHeight > 0 ? screenHeight : worldHeight;
        // The whole screen is mapped onto the world; libGDX Viewport maps only its own screen
        // rectangle, which letterboxing can offset.
        v.x = camera.position.x - worldWidth / 2 + v.x * worldWidth / sw;
        v.y = camera.position.y - worldHeight / 2 + (sh - v.y) * worldHeight / sh;
    }
}
