// Plain stand-in for libGDX's Actor under its obfuscated name b_2 (every stand-in actor is one).
package com.badlogic.gdx.scenes.scene2d;

public abstract class b_2 extends Actor {
}
