package com.ralrotix.casehero.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

public final class FadingActor extends BaseActor
{
    private float alpha;

    /**
     * Always spawns unflipped.
     */
    public final void spawn(TextureRegion sprite, float x, float y)
    {
        // Reinitialize the actor.
        init(sprite, x, y, false);
    }

    @Override
    public final void update(float delta)
    {
        alpha = Interpolation.linear.apply(alpha, 1, 0.1f);

        super.update(delta);
    }

    @Override
    public final void draw(Batch batch)
    {
        // alpha is fed in as the scale, not the transparency, so the sprite grows from size 0
        // towards full size.
        batch.draw(/* The sprite region to use */
                sprite.texture,

                /* X and Y position of the sprite */
                x, y,

                /* Origin X and Y used for rotating sprite around */
                sprite.regionWidth / 2, sprite.regionHeight / 2,

                /* Width and Height of the sprite */
                sprite.regionWidth, sprite.regionHeight,

                /* Scale of the sprite X and Y */
                alpha, alpha,

                /* The rotation of the sprite */
                0,

                /* Source region X, Y, width and height of the sprite */
                sprite.getRegionX(), sprite.getRegionY(), sprite.regionWidth, sprite.regionHeight,

                /* If the sprite is flipped or not */
                false);
    }

    // Resets the scale.
    @Override
    public final void reset()
    {
        // Overrides BaseActor.reset() without calling it. The sprite stays referenced, and only alpha
        // restarts at 0 for the next spawn.
        alpha = 0;
    }
}
