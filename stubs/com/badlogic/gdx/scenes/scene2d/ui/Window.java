// Plain stand-in for libGDX's Window: a Table with the skin's window background; x = a float option the code sets.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window extends Table {
    public static class WindowStyle {
        public Drawable background;
    }

    public float x;

    public Window(String title, e skin) {
        super(skin);
        e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
        a(skin.a("default", WindowStyle.class).background);
    }
}
