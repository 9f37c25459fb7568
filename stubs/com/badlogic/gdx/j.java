// Plain stand-in for libGDX's InputMultiplexer (obfuscated j): hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Array;

public class j implements InputProcessor {
    public final Array<k> a = new Array<>();

    private k[] ps() { k[] r = new k[a.b]; for (int i = 0; i < r.length; i++) r[i] = a.a(i); return r; }

    public boolean a(int keycode) { for (k p : ps()) if (p.a(keycode)) return true; return false; }
    public boolean b(int keycode) { for (k p : ps()) if (p.b(keycode)) return true; return false; }
    public boolean keyTyped(char ch) { for (k p : ps()) if (p.keyTyped(ch)) return true; return false; }
    public boolean a(int x, int y, int pointer, int button) { for (k p : ps()) if (p.a(x, y, pointer, button)) return true; return false; }
    public boolean b(int x, int y, int pointer, int button) { for (k p : ps()) if (p.b(x, y, pointer, button)) return true; return false; }
    public boolean touchDragged(int x, int y, int pointer) { for (k p : ps()) if (p.touchDragged(x, y, pointer)) return true; return false; }
    public boolean mouseMoved(int x, int y) { for (k p : ps()) if (p.mouseMoved(x, y)) return true; return false; }
    public boolean c(int amount) { for (k p : ps()) if (p.c(amount)) return true; return false; }
}
