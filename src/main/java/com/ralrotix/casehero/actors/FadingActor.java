package com.ralrotix.casehero.actors;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.e;

public final class FadingActor extends BaseActor
{
    private float alpha;

    /**
     * Always spawns unflipped.
     */
    public final void spawn(m sprite, float x, float y)
    {
        // Reinitialize the actor.
        init(sprite, x, y, false);
    }

    @Override
    public final void update(float delta)
    {
        alpha = e.a.a(alpha, 1, 0.1f);

        super.update(delta);
    }

    @Override
    public final void draw(a_2 batch)
    {
        // alpha is fed in as the scale, not the transparency, so the sprite grows from size 0
        // towards full size.
        batch.a(/* The sprite region to use */
                sprite.l,

                /* X and Y position of the sprite */
                x, y,

                /* Origin X and Y used for rotating sprite around */
                sprite.q / 2, sprite.r / 2,

                /* Width and Height of the sprite */
                sprite.q, sprite.r,

                /* Scale of the sprite X and Y */
                alpha, alpha,

                /* The rotation of the sprite */
                0,

                /* Source region X, Y, width and height of the sprite */
                sprite.i(), sprite.j(), sprite.q, sprite.r,

                /* If the sprite is flipped or not */
                false);
    }

    // Resets the scale.
    @Override
    public final void a()
    {
        // Overrides BaseActor.a() without calling it. The sprite stays referenced, and only alpha
        // restarts at 0 for the next spawn.
        alpha = 0;
    }
}
