// Plain stand-in for libGDX's InputProcessor under its obfuscated name k.
package com.badlogic.gdx;

public interface k {
    boolean a(int keycode);
    boolean b(int keycode);
    boolean keyTyped(char character);
    boolean a(int screenX, int screenY, int pointer, int button);
    boolean b(int screenX, int screenY, int pointer, int button);
    boolean touchDragged(int screenX, int screenY, int pointer);
    boolean mouseMoved(int screenX, int screenY);
    boolean c(int amount);
}
