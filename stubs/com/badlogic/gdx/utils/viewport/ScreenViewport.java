// Plain stand-in for libGDX's ScreenViewport: the world size follows the screen size.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class ScreenViewport extends Viewport {
    public ScreenViewport(OrthographicCamera camera) { super(camera); }

    @Override public void a(int width, int height, boolean centerCamera) {
        b = width;
        c = height;
        super.a(width, height, centerCamera);
    }
}
