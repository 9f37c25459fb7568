package com.ralrotix.casehero.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class FallingActor extends BaseActor
{
    // How fast the actor should move.
    private int fallSpeed;

    /**
     * Spawns the actor with a sprite, position, fall speed and flip flag.
     * */
    public final void spawn(TextureRegion sprite, float x, float y, int speed, boolean flipped)
    {
        super.init(sprite, x, y, flipped);
        fallSpeed = speed;
        // Reset to 180 on every spawn.
        rotation = 180;
    }

    @Override
    public final void update(float delta)
    {
        // Move the actor down.
        y -= fallSpeed * delta;

        super.update(delta);
    }
}
