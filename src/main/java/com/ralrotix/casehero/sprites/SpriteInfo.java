package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class SpriteInfo
{
    // Position of the sprite.
    public com.badlogic.gdx.math.Vector2 position;

    // Width and height of the sprite.
    public int width;
    public int height;

    // Bounds of the sprite.
    public com.badlogic.gdx.math.Circle bounds;

    // Sprite itself.
    public com.badlogic.gdx.graphics.g2d.TextureRegion sprite;

    public int index;

    /**
     * x and y become the position. The stored size always comes from the sprite, and index stays
     * 0.
     */
    public SpriteInfo(TextureRegion sprite, float x, float y)
    {
        this.sprite = sprite;
        position = new com.badlogic.gdx.math.Vector2(x, y);
        this.width = sprite.regionWidth;
        this.height = sprite.regionHeight;
        bounds = new com.badlogic.gdx.math.Circle();
    }
}
