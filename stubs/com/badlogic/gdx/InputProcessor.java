// Plain stand-in for libGDX's InputProcessor (members declared in k).
package com.badlogic.gdx;

public interface InputProcessor extends k {
}
