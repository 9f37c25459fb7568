// Plain stand-in for libGDX's CheckBox: a TextButton with an image cell (y) before its label.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CheckBox extends TextButton {
    public static class CheckBoxStyle extends TextButtonStyle {
        public Drawable checkboxOff;
    }

    public final Cell y;

    public CheckBox(String text, e skin) {
        super(text, skin.a("default", CheckBoxStyle.class), skin);
        m();
        y = e(new Image(((CheckBoxStyle) style).checkboxOff));
        e(label);
        label.align = 8;
        c(p(), q());
    }
}
