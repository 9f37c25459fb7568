// Plain stand-in for libGDX's Sprite: a region with a colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
    public final Color color = new Color(1, 1, 1, 1);

    public Sprite(m region) { super(region); }

    /** setColor */
    public void a(Color tint) { color.a(tint); }
}
