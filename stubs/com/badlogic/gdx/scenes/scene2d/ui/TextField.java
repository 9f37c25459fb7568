// Plain stand-in for libGDX's TextField: t() = getText, b(text) = setText; H = listener (TextField.f), I = filter
// (TextField.e), J = on-screen keyboard. Typed keys reach it through the stage's keyboard focus.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TextField extends Widget {
    public static class TextFieldStyle {
        public BitmapFont font;
        public Drawable background;
    }

    /** OnscreenKeyboard: a(visible) = show; there is no keyboard here. */
    public interface OnscreenKeyboard {
        void a(boolean visible);
    }

    /** TextFieldFilter: a(c) = acceptChar */
    public interface e {
        boolean a(char c);
    }

    /** TextFieldListener: a() = a key was typed */
    public interface f {
        void a();
    }

    public f H;
    public e I;
    public OnscreenKeyboard J = visible -> {};
    private final StringBuilder text = new StringBuilder();
    private final TextFieldStyle style;

    public TextField(String text, com.badlogic.gdx.scenes.scene2d.ui.e skin) { this(text, skin, "default"); }

    public TextField(String text, com.badlogic.gdx.scenes.scene2d.ui.e skin, String styleName) {
        style = skin.a(styleName, TextFieldStyle.class);
        b(text);
        c(p(), q());
    }

    public String t() { return text.toString(); }

    /** setText */
    public void b(String value) {
        text.setLength(0);
        text.append(value == null ? "" : value);
    }

    /** A typed key: backspace deletes, other characters pass the filter; then the listener hears of it. */
    public void type(char c) {
        if (c == '\b') {
            if (text.length() > 0) text.setLength(text.length() - 1);
        } else if (c >= ' ' && (I == null || I.a(c))) text.append(c);
        else return;
        if (H != null) H.a();
    }

    @Override public float p() { return 150; }

    @Override public float q() {
        Drawable bg = style.background;
        return style.font.a.lineHeight() + (bg == null ? 0 : bg.e() + bg.f());
    }
}
