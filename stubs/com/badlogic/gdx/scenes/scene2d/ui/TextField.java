// Plain stand-in for libGDX's TextField: its text, listener, filter and on-screen keyboard. Typed keys reach it
// through the stage's keyboard focus.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TextField extends Widget {
    public static class TextFieldStyle {
        public BitmapFont font;
        public Drawable background;
    }

    /** There is no keyboard here. */
    public interface OnscreenKeyboard {
        void show(boolean visible);
    }


    public interface TextFieldFilter {
        boolean acceptChar(char c);
    }

    /** keyTyped: a key was typed. */
    public interface TextFieldListener {
        void keyTyped();
    }

    public TextFieldListener listener;
    public TextFieldFilter filter;
    /**
     * Does nothing here; libGDX's default shows the platform's on-screen keyboard.
     */
    public OnscreenKeyboard keyboard = visible -> {};
    private final StringBuilder text = new StringBuilder();
    private final TextFieldStyle style;

    public TextField(String text, com.badlogic.gdx.scenes.scene2d.ui.Skin skin) { this(text, skin, "default"); }

    public TextField(String text, com.badlogic.gdx.scenes.scene2d.ui.Skin skin, String styleName) {
        style = skin.get(styleName, TextFieldStyle.class);
        setText(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public String getText() { return text.toString(); }

    public void setText(String value) {
        text.setLength(0);
        text.append(value == null ? "" : value);
    }

    /** A typed key: backspace deletes, other characters pass the filter; then the listener hears of it. */
    public void type(char c) {
        // Here backspace always cuts the last character and new ones always go at the end;
        // libGDX's TextField edits at the cursor.
        if (c == '\b') {
            if (text.length() > 0) text.setLength(text.length() - 1);
        } else if (c >= ' ' && (filter == null || filter.acceptChar(c))) text.append(c);
        else return;
        if (listener != null) listener.keyTyped();
    }

    @Override public float getPrefWidth() { return 150; }

    @Override public float getPrefHeight() {
        Drawable bg = style.background;
        return style.font.data.lineHeight() + (bg == null ? 0 : bg.getTopHeight() + bg.getBottomHeight());
    }
}
