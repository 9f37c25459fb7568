// Plain stand-in for libGDX's TextButton: a Button holding a Label; setText sets its text.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends Button {
    public static class TextButtonStyle extends ButtonStyle {
        public BitmapFont font;
        /**
         * Only fontColor here; libGDX's style adds down, over, checked and disabled colours that
         * follow the button's state.
         */
        public Color fontColor;
    }

    final Label label;

    public TextButton(String text, Skin skin) { this(text, skin, "default"); }

    public TextButton(String text, Skin skin, String styleName) { this(text, skin.get(styleName, TextButtonStyle.class), skin); }

    TextButton(String text, TextButtonStyle style, Skin skin) {
        super(style, skin);
        label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
        label.setAlignment();
        add(label).expand().fill();
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setText(String text) { label.setText(text); }

    public void setStyle(TextButtonStyle style) {
        this.style = style;
        label.setStyle(new Label.LabelStyle(style.font, style.fontColor));
    }
}
