// Plain stand-in for libGDX's TiledDrawable under its obfuscated name o.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class o extends TiledDrawable {
    public o(m region) { super(region); }
}
