// Plain stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Array;

public class InputMultiplexer implements InputProcessor {
    public final Array<InputProcessor> processors = new Array<>();

    private InputProcessor[] snapshot() { InputProcessor[] r = new InputProcessor[processors.size]; for (int i = 0; i < r.length; i++) r[i] = processors.get(i); return r; }

    public boolean keyDown(int keycode) { for (InputProcessor p : snapshot()) if (p.keyDown(keycode)) return true; return false; }
    public boolean keyUp(int keycode) { for (InputProcessor p : snapshot()) if (p.keyUp(keycode)) return true; return false; }
    public boolean keyTyped(char ch) { for (InputProcessor p : snapshot()) if (p.keyTyped(ch)) return true; return false; }
    public boolean touchDown(int x, int y, int pointer, int button) { for (InputProcessor p : snapshot()) if (p.touchDown(x, y, pointer, button)) return true; return false; }
    public boolean touchUp(int x, int y, int pointer, int button) { for (InputProcessor p : snapshot()) if (p.touchUp(x, y, pointer, button)) return true; return false; }
    public boolean touchDragged(int x, int y, int pointer) { for (InputProcessor p : snapshot()) if (p.touchDragged(x, y, pointer)) return true; return false; }
    public boolean mouseMoved(int x, int y) { for (InputProcessor p : snapshot()) if (p.mouseMoved(x, y)) return true; return false; }
    public boolean scrolled(int amount) { for (InputProcessor p : snapshot()) if (p.scrolled(amount)) return true; return false; }
}
