// Plain stand-in for libGDX's TextureRegionDrawable under its obfuscated name n.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class n extends TextureRegionDrawable {
    public n(com.badlogic.gdx.graphics.g2d.m region) { super(region); }
}
