// Plain stand-in for libGDX's Sprite: a region; nothing is drawn, so its colour changes nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
    public Sprite(TextureRegion region) { super(region); }

    /**
     * Ignores the tint, while libGDX's Sprite stores it in its vertex colours.
     */
    public void setColor(Color tint) {}
}
