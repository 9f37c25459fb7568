// Plain stand-in for libGDX's Sprite: a region; nothing is drawn, so its colour changes nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
    public Sprite(m region) { super(region); }

    /** setColor */
    public void a(Color tint) {}
}
