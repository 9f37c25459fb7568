// Plain stand-in for libGDX's ScissorStack: nothing is drawn, so nothing is ever pushed and a pop fails.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Rectangle;

public class ScissorStack {
    public static Rectangle popScissors() { throw new IllegalStateException("No scissors pushed (clipBegin is false)."); }
}
