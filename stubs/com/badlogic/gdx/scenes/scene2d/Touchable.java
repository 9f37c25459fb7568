// Plain stand-in for libGDX's Touchable: its constants are the constants of i, so both names compare and assign alike.
package com.badlogic.gdx.scenes.scene2d;

public final class Touchable {
    public static final i a = i.a, b = i.b, c = i.c, enabled = i.a, disabled = i.b;

    private Touchable() {}
}
