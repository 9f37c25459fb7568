// Plain stand-in for libGDX's TextureRegionDrawable: its min size is the region's size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable implements Drawable {
    final TextureRegion region;

    /**
     * Min size is read live from the region; libGDX copies it once when the region is set.
     */
    public TextureRegionDrawable(TextureRegion region) { this.region = region; }

    @Override public float getMinWidth() { return region.regionWidth; }

    @Override public float getMinHeight() { return region.regionHeight; }
}
