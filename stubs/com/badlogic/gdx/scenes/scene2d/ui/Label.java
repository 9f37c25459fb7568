// Plain stand-in for libGDX's Label: t = text; a(text)/setText, n_() = pack, n() = wrap, m() = center alignment.
// Its preferred size is the text's GlyphLayout size (markup skipped) plus the background's padding.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Label extends Widget {
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;
        public Drawable background;

        public LabelStyle() {}

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    public final StringBuilder t = new StringBuilder();
    LabelStyle style;
    private boolean wrap;
    int align = 8;

    public Label(CharSequence text, e skin) { this(text, skin.a("default", LabelStyle.class)); }

    public Label(CharSequence text, e skin, String styleName) { this(text, skin.a(styleName, LabelStyle.class)); }

    public Label(CharSequence text, LabelStyle style) {
        setStyle(style);
        a(text);
        c(p(), q());
    }

    void setStyle(LabelStyle style) {
        if (style.font == null) throw new IllegalArgumentException("Missing LabelStyle font.");
        this.style = style;
        q_();
    }

    /** setText */
    public void a(CharSequence text) {
        t.setLength(0);
        t.append(text);
        q_();
    }

    public void setText(CharSequence text) { a(text); }

    /** setWrap(true): the text wraps at the label's width */
    public void n() {
        wrap = true;
        q_();
    }

    /** setAlignment(center) */
    public void m() { align = 1; }

    private GlyphLayout layout() {
        GlyphLayout layout = new GlyphLayout();
        layout.setText(style.font, t, 0, t.length(), null, wrap ? j_3 : 0, align, wrap, null);
        return layout;
    }

    @Override public float p() {
        if (wrap) return 0;
        Drawable bg = style.background;
        return layout().width + (bg == null ? 0 : bg.a() + bg.c());
    }

    @Override public float q() {
        Drawable bg = style.background;
        return layout().height - style.font.a.k + (bg == null ? 0 : bg.e() + bg.f());
    }
}
