// Plain stand-in for libGDX's TextureRegionDrawable under its obfuscated name m.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class m extends TextureRegionDrawable {
    public m(com.badlogic.gdx.graphics.g2d.m region) { super(region); }
}
