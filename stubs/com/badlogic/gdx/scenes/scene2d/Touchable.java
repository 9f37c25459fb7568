// Plain stand-in for libGDX's Touchable.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable { enabled, disabled, childrenOnly }
