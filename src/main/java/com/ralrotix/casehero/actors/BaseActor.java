package com.ralrotix.casehero.actors;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.x;

/**
 * Default actor that draws unscaled. Subclasses change x, y or rotation and then call update so
 * the bounds follow.
 */
public class BaseActor implements x.a_2
{
    // Texture of the Actor.
    m sprite;

    public float x, y;
    float rotation;
    private boolean flipped;

    // The bounds for checking against collision.
    public l bounds;

    public BaseActor()
    {
        bounds  = new l();
    }

    /**
     * Initializes the actor with a sprite, position and flip flag.
     * */
    public final void init(m sprite, float x, float y, boolean flipped)
    {
        this.sprite = sprite;

        // Bounds take the full sprite size here. update later moves them but never resizes them.
        bounds.a(x, y, sprite.q * 1.0f, sprite.r * 1.0f);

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
        bounds.c = x;
        bounds.d = y;
    }

    /**
     * Rendering for the actor.
     * */
    public void draw(a_2 batch)
    {
        batch.a(/* The sprite region to use */
                sprite.l,

                /* X and Y position of the sprite */
                x, y,

                /* Origin X and Y used for rotating sprite around */
                sprite.q / 2, sprite.r / 2,

                /* Width and Height of the sprite */
                sprite.q, sprite.r,

                /* Scale of the sprite X and Y */
                1, 1,

                /* The rotation of the sprite */
                rotation,

                /* Source region X, Y, width and height of the sprite */
                sprite.i(), sprite.j(), sprite.q, sprite.r,

                /* If the sprite is flipped or not */
                flipped);
    }

    /**
     * Releases the sprite reference.
     * */
    @Override
    public void a()
    {
        // After this, draw fails until init supplies a sprite again.
        sprite = null;
    }
}
