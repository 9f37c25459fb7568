package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public final class SpriteInfo
{
    // Position of the sprite.
    public Vector2 position;

    // Width and height of the sprite.
    public int width;
    public int height;

    // Bounds of the sprite.
    public Circle bounds;

    // Sprite itself.
    public TextureRegion sprite;

    public int index;

    /**
     * x and y become the position. The stored size always comes from the sprite, and index stays
     * 0.
     */
    public SpriteInfo(TextureRegion sprite, float x, float y)
    {
        this.sprite = sprite;
        position = new Vector2(x, y);
        this.width = sprite.regionWidth;
        this.height = sprite.regionHeight;
        bounds = new Circle();
    }
}
