// Plain stand-in for libGDX's SpriteBatch under its obfuscated name k (all members in SpriteBatch).
package com.badlogic.gdx.graphics.g2d;

public class k extends SpriteBatch {
}
