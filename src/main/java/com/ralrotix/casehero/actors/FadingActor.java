package com.ralrotix.casehero.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

public final class FadingActor extends BaseActor
{
    private float scale;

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
        scale = Interpolation.linear.apply(scale, 1, 0.1f);

        super.update(delta);
    }

    @Override
    public final void draw(Batch batch)
    {
        // The sprite is drawn at this scale, so it grows from size 0 towards full size.
        batch.draw(/* The sprite region to use */
                sprite.texture,

                /* X and Y position of the sprite */
                x, y,

                /* Origin X and Y used for rotating sprite around */
                sprite.regionWidth / 2, sprite.regionHeight / 2,

                /* Width and Height of the sprite */
                sprite.regionWidth, sprite.regionHeight,

                /* Scale of the sprite X and Y */
                scale, scale,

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
        // Overrides BaseActor.reset() without calling it. The sprite stays referenced, and only scale
        // restarts at 0 for the next spawn.
        scale = 0;
    }
}
