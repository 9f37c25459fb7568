// Plain stand-in for libGDX's MathUtils (members in its obfuscated base g).
package com.badlogic.gdx.math;

public class MathUtils extends g {
}
