package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ralrotix.casehero.ads.Assets;

public final class Tube
{
    // Sprite of the tube.
    public TextureRegion sprite;

    // Width and height of the sprite.
    public int width;
    public int height;

    // Position of the sprite.
    public Vector2 position;

    // Vertical gap between the top and bottom bounds.
    public int gap;

    // Rectangle area of the bounds of the tube.
    public Rectangle topBounds;
    public Rectangle bottomBounds;

    /**
     * x and y are the start position. The stored width and height come from the sprite.
     */
    public Tube(Assets assets, float x, float y)
    {
        gap = 200;

        sprite = assets.get(Assets.flappyAtlas).findRegion("tube");

        this.width = sprite.regionWidth;
        this.height = sprite.regionHeight;

        position = new Vector2(x, y);

        // Bounds are computed once here and do not follow later position changes. For example,
        // position.y 100 gives the top bounds 360.
        topBounds    = new Rectangle(position.x, (position.y + gap + 60), this.width, this.height);
        bottomBounds = new Rectangle(position.x, (position.y - this.height - gap), this.width, this.height - 60);
    }
}
