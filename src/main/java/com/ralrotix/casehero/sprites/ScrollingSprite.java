package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.math.m;
import com.ralrotix.casehero.ads.Assets;

public final class ScrollingSprite
{
    // Amount of pixels per second this object will move.
    private int speed;

    public m position;
    private com.badlogic.gdx.graphics.g2d.m sprite;

    public ScrollingSprite(Assets assets, float x, float y, int speed, String frameName)
    {
        position = new m(x, y);
        this.speed = speed;

        sprite = assets.get(Assets.flappyAtlas).a(frameName);
    }

    // Logic
    public final void update(float delta)
    {
        // position.d drops by speed times delta each call. For example, speed 100 at delta 0.016
        // moves 1.6. A negative speed reverses the direction.
        position.d -= speed * delta;
    }

    // Render
    public final void draw(k batch)
    {
        batch.a(sprite, position.d, position.e);
    }
}
