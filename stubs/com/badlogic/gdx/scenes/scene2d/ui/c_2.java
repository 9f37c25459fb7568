// Plain stand-in for libGDX's Container under its obfuscated name c_2.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class c_2<T extends Actor> extends Container<T> {
    public c_2(T actor) { super(actor); }
}
