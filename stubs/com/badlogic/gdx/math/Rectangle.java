// Plain stand-in for libGDX's Rectangle (members in its obfuscated base l).
package com.badlogic.gdx.math;

public class Rectangle extends l {
}
