package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ralrotix.casehero.ads.Assets;

public final class ScrollingSprite
{
    // Amount of pixels per second this object will move.
    private int speed;

    public Vector2 position;
    private TextureRegion sprite;

    public ScrollingSprite(Assets assets, float x, float y, int speed, String frameName)
    {
        position = new Vector2(x, y);
        this.speed = speed;

        sprite = assets.get(Assets.flappyAtlas).findRegion(frameName);
    }

    // Logic
    public final void update(float delta)
    {
        // position.x drops by speed times delta each call. For example, speed 100 at delta 0.016
        // moves 1.6. A negative speed reverses the direction.
        position.x -= speed * delta;
    }

    // Render
    public final void draw(SpriteBatch batch)
    {
        batch.draw(sprite, position.x, position.y);
    }
}
