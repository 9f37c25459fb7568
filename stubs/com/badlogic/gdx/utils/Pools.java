// Plain stand-in for libGDX's Pools (members in its obfuscated base y).
package com.badlogic.gdx.utils;

public class Pools extends y {
}
