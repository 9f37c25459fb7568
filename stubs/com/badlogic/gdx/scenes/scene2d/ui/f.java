// Plain stand-in for libGDX's Stack under its obfuscated name f.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class f extends Stack {
    public f(Actor... actors) { super(actors); }
}
