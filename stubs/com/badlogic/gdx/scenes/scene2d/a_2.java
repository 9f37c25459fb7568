// Plain stand-in for libGDX's Action under its obfuscated name a_2 (every stand-in action is one).
package com.badlogic.gdx.scenes.scene2d;

public abstract class a_2 extends Action {
}
