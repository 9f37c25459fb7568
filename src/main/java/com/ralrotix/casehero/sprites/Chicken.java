package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.math.m;
import com.ralrotix.casehero.ads.Assets;

public final class Chicken
{
    public m position;
    public m velocity;
    public com.badlogic.gdx.graphics.g2d.m[] frames;

    // Frame width and height of the sprite.
    public int frameWidth;
    public int frameHeight;

    // Bounds of the sprite.
    public com.badlogic.gdx.math.b_2 bounds;

    // Flag if the sprite is flipped or not.
    public boolean flipped;

    public float rotation;

    /**
     * Starts at (0, 0) with velocity.d of 850. bounds stays empty and rotation stays 0 until
     * callers set them.
     */
    public Chicken(Assets assets)
    {
        position = new m(0, 0);
        velocity = new m(0, 0);

        frames = new com.badlogic.gdx.graphics.g2d.m[2];
        frames[0] = assets.get(Assets.flappyAtlas).a("chicken");
        frames[1] = assets.get(Assets.flappyAtlas).a("chicken_up");

        // The size comes from frames[0] only.
        frameWidth = frames[0].q;
        frameHeight = frames[0].r;

        bounds = new com.badlogic.gdx.math.b_2();

        velocity.d = 850;
    }
}
