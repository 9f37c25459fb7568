// Plain stand-in for libGDX's TiledDrawable (draw draws nothing).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiledDrawable extends TextureRegionDrawable {
    public TiledDrawable(TextureRegionDrawable drawable) { super(drawable.region); }

    public TiledDrawable(TextureRegion region) { super(region); }
}
