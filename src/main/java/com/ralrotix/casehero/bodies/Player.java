package com.ralrotix.casehero.bodies;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.ralrotix.casehero.ads.Assets;

/**
 * Wraps a body built elsewhere. The constructor reads a fixture from it, so the body needs its
 * fixtures attached first.
 */
public final class Player
{
    // Physics body of the player
    public Body body;

    // Foot sensor fixture: the contact checks count its touch on a platform as a landing.
    public Fixture fixture;

    // All the different sprite phases of the player.
    // [0] = normal, [1] = jump
    public TextureRegion[] frames;

    // Current sprite from frames array.
    public TextureRegion currentFrame;

    public boolean onGround;

    public boolean facingLeft;

    public Player(Body body, Assets assets)
    {
        // Set the physics body and grab the foot sensor fixture (index 0 is the body's box)
        this.body = body;
        fixture = this.body.fixtures.get(1);

        // Load the player sprite graphics.
        frames = new TextureRegion[] {
                assets.get(Assets.bunnyhopAtlas).findRegion("player"),
                assets.get(Assets.bunnyhopAtlas).findRegion("player_jump")};

        // Set sprite to the normal one.
        currentFrame = frames[0];

        // Flip the jump sprite back if it is mirrored.
        if(frames[1].isFlipX()) frames[1].flip(true, false);
    }
}
