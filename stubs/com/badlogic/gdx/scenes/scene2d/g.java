// Plain stand-in for libGDX's InputListener under its obfuscated name g: the callbacks take the event as f.
package com.badlogic.gdx.scenes.scene2d;

public class g extends InputListener {
    @Override public boolean a(InputEvent event, float x, float y, int pointer, int button) { return a((f) event, x, y, pointer, button); }

    @Override public void b(InputEvent event, float x, float y, int pointer, int button) { b((f) event, x, y, pointer, button); }

    @Override public void a(InputEvent event, float x, float y, int pointer) { a((f) event, x, y, pointer); }

    public boolean a(f event, float x, float y, int pointer, int button) { return false; }

    public void b(f event, float x, float y, int pointer, int button) {}

    public void a(f event, float x, float y, int pointer) {}
}
