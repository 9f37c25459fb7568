// Plain stand-in for libGDX's TiledDrawable (a(batch,x,y,w,h) = draw, which draws nothing).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.m;

public class TiledDrawable extends TextureRegionDrawable {
    public TiledDrawable(TextureRegionDrawable drawable) { super(drawable.region); }

    protected TiledDrawable(m region) { super(region); }
}
