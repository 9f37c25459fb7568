// Plain stand-in for libGDX's ScreenViewport: the world size follows the screen size.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class ScreenViewport extends Viewport {
    public ScreenViewport(OrthographicCamera camera) { super(camera); }

    @Override public void update(int width, int height, boolean centerCamera) {
        worldWidth = width;
        worldHeight = height;
        super.update(width, height, centerCamera);
    }
}
