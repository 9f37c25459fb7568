// Plain stand-in for libGDX's Skin (the code lives in its obfuscated name e).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Skin extends e {
}
