package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.l;
import com.ralrotix.casehero.ads.Assets;

public final class Tube
{
    // Sprite of the tube.
    public m sprite;

    // Width and height of the sprite.
    public int width;
    public int height;

    // Position of the sprite.
    public com.badlogic.gdx.math.m position;

    // Vertical gap between the top and bottom bounds.
    public int gap;

    // Rectangle area of the bounds of the tube.
    public l topBounds;
    public l bottomBounds;

    /**
     * The width and height arguments are the start position. The stored width and height come from
     * the sprite.
     */
    public Tube(Assets assets, float width, float height)
    {
        gap = 200;

        sprite = assets.get(Assets.flappyAtlas).a("tube");

        this.width = sprite.q;
        this.height = sprite.r;

        position = new com.badlogic.gdx.math.m(width, height);

        // Bounds are computed once here and do not follow later position changes. For example,
        // position.e 100 gives the top bounds 360.
        topBounds    = new l(position.d, (position.e + gap + 60), this.width, this.height);
        bottomBounds = new l(position.d, (position.e - this.height - gap), this.width, this.height - 60);
    }
}
