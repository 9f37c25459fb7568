package com.ralrotix.casehero.sprites;

import com.badlogic.gdx.graphics.g2d.m;

public final class SpriteInfo
{
    // Position of the sprite.
    public com.badlogic.gdx.math.m position;

    // Width and height of the sprite.
    public int width;
    public int height;

    // Bounds of the sprite.
    public com.badlogic.gdx.math.b_2 bounds;

    // Sprite itself.
    public com.badlogic.gdx.graphics.g2d.m sprite;

    public int index;

    /**
     * The width and height arguments become the position, not the size. The stored size always
     * comes from the sprite, and index stays 0.
     */
    public SpriteInfo(m sprite, float width, float height)
    {
        this.sprite = sprite;
        position = new com.badlogic.gdx.math.m(width, height);
        this.width = sprite.q;
        this.height = sprite.r;
        bounds = new com.badlogic.gdx.math.b_2();
    }
}
