// Plain stand-in for libGDX's TextureRegionDrawable: its min size is the region's size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.scenes.scene2d.b.g;

public class TextureRegionDrawable implements g {
    final m region;

    public TextureRegionDrawable(m region) { this.region = region; }

    @Override public float h() { return region.q; }

    @Override public float j() { return region.r; }
}
