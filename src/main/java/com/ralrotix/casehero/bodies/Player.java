package com.ralrotix.casehero.bodies;

import com.badlogic.gdx.graphics.g2d.m;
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

    // Main data fixture used for dealing with things.
    public Fixture fixture;

    // All the different sprite phases of the player.
    // [0] = normal, [1] = jump
    public m[] sprites;

    // Current sprite from sprites array.
    public m sprite;

    public boolean jumping;

    public boolean active;

    public Player(Body body, Assets assets)
    {
        // Set the physics body and grab the data fixture
        this.body = body;
        fixture = this.body.b.a(1);

        // Load the player sprite graphics.
        sprites = new m[] {
                assets.getAtlas(Assets.bunnyhopAtlas).a("player"),
                assets.getAtlas(Assets.bunnyhopAtlas).a("player_jump")};

        // Set sprite to the normal one.
        sprite = sprites[0];

        // Flip the jump sprite back if it is mirrored.
        if(sprites[1].k()) sprites[1].a(true, false);
    }
}
