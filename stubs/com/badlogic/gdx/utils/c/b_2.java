// Plain stand-in for a libGDX Viewport with a fixed world size (obfuscated c.b_2).
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class b_2 extends Viewport {
    public b_2(OrthographicCamera camera) { super(camera); }
}
