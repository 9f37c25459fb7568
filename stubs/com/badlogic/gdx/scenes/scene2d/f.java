// Plain stand-in for libGDX's InputEvent under its obfuscated name f (every fired event is one).
package com.badlogic.gdx.scenes.scene2d;

public class f extends InputEvent {
}
