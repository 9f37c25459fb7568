// Plain stand-in for libGDX's ScissorStack under its obfuscated name k: a() = popScissors.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class k extends ScissorStack {
    public static Rectangle a() { return popScissors(); }
}
