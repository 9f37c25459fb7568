// Plain stand-in for libGDX's Image (the code lives in its obfuscated name d).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends d {
    public Image(Drawable drawable) { super(drawable); }

    public Image(m region) { super(region); }

    public Image(com.badlogic.gdx.graphics.l texture) { super(texture); }

    public Image(e skin, String drawableName) { super(skin, drawableName); }
}
