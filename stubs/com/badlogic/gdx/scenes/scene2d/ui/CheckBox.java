// Plain stand-in for libGDX's CheckBox: a TextButton with an image cell before its label.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CheckBox extends TextButton {
    public static class CheckBoxStyle extends TextButtonStyle {
        public Drawable checkboxOff;
    }

    public final Cell imageCell;

    public CheckBox(String text, Skin skin) {
        super(text, skin.get("default", CheckBoxStyle.class), skin);
        clearChildren();
        imageCell = add(new Image(((CheckBoxStyle) style).checkboxOff));
        add(label);
        label.align = 8;
        setSize(getPrefWidth(), getPrefHeight());
    }
}
