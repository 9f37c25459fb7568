// Plain stand-in for libGDX's Window: a Table with the skin's window background.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window extends Table {
    public static class WindowStyle {
        public Drawable background;
    }

    /**
     * The title is ignored; libGDX's Window shows it.
     */
    public Window(String title, Skin skin) {
        super(skin);
        touchable = com.badlogic.gdx.scenes.scene2d.Touchable.enabled;
        setBackground(skin.get("default", WindowStyle.class).background);
    }
}
