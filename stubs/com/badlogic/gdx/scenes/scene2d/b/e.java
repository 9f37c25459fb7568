// Plain stand-in for libGDX's ClickListener under its obfuscated name e: clicked(..) and b(..) take the event as f.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class e extends ClickListener {
    @Override public void clicked(InputEvent event, float x, float y) { clicked((f) event, x, y); }

    @Override public void b(InputEvent event, float x, float y) { b((f) event, x, y); }

    public void clicked(f event, float x, float y) {}

    public void b(f event, float x, float y) {}
}
