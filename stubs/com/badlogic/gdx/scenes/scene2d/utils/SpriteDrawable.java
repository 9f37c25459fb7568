// Plain stand-in for libGDX's SpriteDrawable: its min size is the sprite's size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteDrawable extends TextureRegionDrawable {
    public SpriteDrawable(Sprite sprite) { super(sprite); }
}
