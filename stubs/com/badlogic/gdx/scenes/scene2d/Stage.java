// Plain stand-in for libGDX's Stage (the code lives in its obfuscated name h).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage extends h {
    public Stage(Viewport viewport) { super(viewport); }

    public Stage(Viewport viewport, Batch batch) { super(viewport, batch); }
}
