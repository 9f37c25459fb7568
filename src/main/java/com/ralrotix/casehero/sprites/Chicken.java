package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.ralrotix.casehero.ads.Assets;

public final class Chicken
{
    public Vector2 position;
    public Vector2 velocity;
    public TextureRegion[] frames;

    // Frame width and height of the sprite.
    public int frameWidth;
    public int frameHeight;

    // Bounds of the sprite.
    public Circle bounds;

    // Flag if the sprite is flipped or not.
    public boolean flipped;

    public float rotation;

    /**
     * Starts at (0, 0) with velocity.x of 850. bounds stays empty and rotation stays 0 until
     * callers set them.
     */
    public Chicken(Assets assets)
    {
        position = new Vector2(0, 0);
        velocity = new Vector2(0, 0);

        frames = new TextureRegion[2];
        frames[0] = assets.get(Assets.flappyAtlas).findRegion("chicken");
        frames[1] = assets.get(Assets.flappyAtlas).findRegion("chicken_up");

        // The size comes from frames[0] only.
        frameWidth = frames[0].regionWidth;
        frameHeight = frames[0].regionHeight;

        bounds = new Circle();

        velocity.x = 850;
    }
}
