package com.ralrotix.casehero.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

/**
 * Default actor that draws unscaled. Subclasses change x, y or rotation and then call update so
 * the bounds follow.
 */
public class BaseActor implements Pool.Poolable
{
    // Texture of the Actor.
    TextureRegion sprite;

    public float x, y;
    float rotation;
    private boolean flipped;

    // The bounds for checking against collision.
    public Rectangle bounds;

    public BaseActor()
    {
        bounds  = new Rectangle();
    }

    /**
     * Initializes the actor with a sprite, position and flip flag.
     * */
    public final void init(TextureRegion sprite, float x, float y, boolean flipped)
    {
        this.sprite = sprite;

        // Bounds take the full sprite size here. update later moves them but never resizes them.
        bounds.set(x, y, sprite.regionWidth, sprite.regionHeight);

        this.x = x;
        this.y = y;

        this.flipped = flipped;
    }

    /**
     * Logic for the actor.
     * */
    public void update(float delta)
    {
        // Copies the current position into the bounds. Subclasses must move x and y before calling
        // this, or the bounds lag one frame.
        bounds.x = x;
        bounds.y = y;
    }

    /**
     * Rendering for the actor.
     * */
    public void draw(Batch batch)
    {
        batch.draw(/* The sprite region to use */
                sprite.texture,

                /* X and Y position of the sprite */
                x, y,

                /* Origin X and Y used for rotating sprite around */
                sprite.regionWidth / 2, sprite.regionHeight / 2,

                /* Width and Height of the sprite */
                sprite.regionWidth, sprite.regionHeight,

                /* Scale of the sprite X and Y */
                1, 1,

                /* The rotation of the sprite */
                rotation,

                /* Source region X, Y, width and height of the sprite */
                sprite.getRegionX(), sprite.getRegionY(), sprite.regionWidth, sprite.regionHeight,

                /* If the sprite is flipped or not */
                flipped);
    }

    /**
     * Releases the sprite reference.
     * */
    @Override
    public void reset()
    {
        // After this, draw fails until init supplies a sprite again.
        sprite = null;
    }
}
