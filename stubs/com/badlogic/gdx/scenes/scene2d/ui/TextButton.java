// Plain stand-in for libGDX's TextButton: a Button holding a Label; b(text)/setText set its text.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends Button {
    public static class TextButtonStyle extends ButtonStyle {
        public BitmapFont font;
        public Color fontColor;
    }

    final Label label;

    public TextButton(String text, e skin) { this(text, skin, "default"); }

    public TextButton(String text, e skin, String styleName) { this(text, skin.a(styleName, TextButtonStyle.class), skin); }

    TextButton(String text, TextButtonStyle style, e skin) {
        super(style, skin);
        label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
        label.m();
        e(label).i().b();
        c(p(), q());
    }

    /** setText */
    public void b(String text) { label.a(text); }

    public void setText(String text) { b(text); }

    public void setStyle(TextButtonStyle style) {
        this.style = style;
        label.setStyle(new Label.LabelStyle(style.font, style.fontColor));
    }
}
