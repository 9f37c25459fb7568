// Plain stand-in for libGDX's Label: its text, wrap and alignment (setWrap and setAlignment take no argument: true and
// center).
// Its preferred size is the text's GlyphLayout size (markup skipped) plus the background's padding.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Label extends Widget {
    public static class LabelStyle {
        public BitmapFont font;
        /**
         * fontColor is never read in this stub; libGDX's Label tints its text with it.
         */
        public Color fontColor;
        public Drawable background;

        public LabelStyle() {}

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    public final StringBuilder text = new StringBuilder();
    LabelStyle style;
    private boolean wrap;
    int align = 8;

    public Label(CharSequence text, Skin skin) { this(text, skin.get("default", LabelStyle.class)); }

    public Label(CharSequence text, Skin skin, String styleName) { this(text, skin.get(styleName, LabelStyle.class)); }

    public Label(CharSequence text, LabelStyle style) {
        setStyle(style);
        setText(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    void setStyle(LabelStyle style) {
        if (style.font == null) throw new IllegalArgumentException("Missing LabelStyle font.");
        this.style = style;
        invalidateHierarchy();
    }

    public void setText(CharSequence text) {
        this.text.setLength(0);
        this.text.append(text);
        invalidateHierarchy();
    }

    /** The text wraps at the label's width. */
    public void setWrap() {
        wrap = true;
        invalidateHierarchy();
    }

    public void setAlignment() { align = 1; }

    private GlyphLayout glyphLayout() {
        GlyphLayout layout = new GlyphLayout();
        // Wrapping here uses the whole width; libGDX's Label first takes off the background's left
        // and right widths.
        layout.setText(style.font, text, 0, text.length(), null, wrap ? width : 0, align, wrap, null);
        return layout;
    }

    @Override public float getPrefWidth() {
        if (wrap) return 0;
        Drawable bg = style.background;
        return glyphLayout().width + (bg == null ? 0 : bg.getLeftWidth() + bg.getRightWidth());
    }

    @Override public float getPrefHeight() {
        Drawable bg = style.background;
        return glyphLayout().height - style.font.data.descent + (bg == null ? 0 : bg.getTopHeight() + bg.getBottomHeight());
    }
}
