// Plain stand-in for a libGDX fixed-world-size Viewport (obfuscated c.a_2; world size = the camera's).
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class a_2 extends Viewport {
    public a_2(OrthographicCamera camera) { super(camera); }
}
