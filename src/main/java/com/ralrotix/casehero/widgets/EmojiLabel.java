/*
 * Renders one line of chat-style text, "[badgeStyle]name[]: message", through a cached bitmap
 * font, and overlays 50x50 skin drawables wherever the message holds one of the emoji code
 * characters. The constructor finds the emoji character indices. layoutText() measures the
 * preferred size and turns each index into an x offset from the glyph runs that layout() last
 * built. layout() places the text inside the actor by the alignment flags, and draw() validates,
 * draws the background, the text and then the icons at their offsets.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.ArrayList;

public final class EmojiLabel extends Widget {
    /**
     * Static scratch objects are shared by every instance, so they hold values only within a
     * single call.
     */
    private static final Color tempColor = new Color();
    private static final GlyphLayout sharedLayout = new GlyphLayout();

    /**
     * Each entry maps a skin drawable name to the single character that stands for it in a
     * message.
     */
    public static final EmojiSpec[] emojis = new EmojiSpec[] {
            new EmojiSpec("emoji_icon",          (char) 0x01DA),
            new EmojiSpec("emoji_mad",           (char) 0x01DB),
            new EmojiSpec("emoji_thinking",      (char) 0x01DC),
            new EmojiSpec("emoji_scared",        (char) 0x01DD),
            new EmojiSpec("emoji_tired",         (char) 0x01DE),
            new EmojiSpec("emoji_gift",          (char) 0x01DF),
            new EmojiSpec("emoji_surprised",     (char) 0x01E0),
            new EmojiSpec("emoji_feels_bad_man", (char) 0x01E1),
            new EmojiSpec("emoji_rip",           (char) 0x01E2),
            new EmojiSpec("emoji_money",         (char) 0x01E3),
            new EmojiSpec("emoji_empty",         (char) 0x01E4),
    };

    public static final class EmojiSpec {
        public String name;
        public char code;

        public EmojiSpec(String name, char code) {
            this.name = name;
            this.code = code;
        }
    }

    /**
     * Pairs a drawable with the glyph index it replaces; layoutText() fills offsetX and offsetY.
     */
    static final class EmojiPlacement {
        Drawable icon;

        int charIndex;
        float offsetX;
        float offsetY;

        private EmojiPlacement(int charIndex, Drawable icon) {
            this.charIndex = charIndex;
            this.icon = icon;
        }
    }
    /**
     * Stays null until findEmojis() sees the first emoji, and draw() and layoutText() skip icons
     * while it is null.
     */
    private ArrayList<EmojiPlacement> placements;

    /**
     * Filled by layout(). Its runs are what layoutText() reads to place icons, so icon offsets
     * follow the most recent layout() pass.
     */
    private final GlyphLayout layout = new GlyphLayout();
    /**
     * The unpadded text size from the last layoutText(), read by getPrefWidth() and
     * getPrefHeight().
     */
    private final Vector2 size = new Vector2();

    private final StringBuilder text = new StringBuilder();

    /**
     * Holds the positioned glyphs. layout() sets them relative to the actor, and draw() moves the
     * cache to the actor's position.
     */
    private BitmapFontCache cache;
    private Label.LabelStyle style;
    /**
     * Bit flags tested in layout(): 8 keeps the left offset, 0x10 is right, 2 is top and 4 is bottom.
     * The default of 8 starts text left aligned.
     */
    private int alignment = 8;
    private int lineSpacing = 8;
    private boolean ignoreWidth;
    /**
     * getPrefWidth() and getPrefHeight() re-measure only while this is set, and invalidate() sets
     * it again.
     */
    private boolean layoutDirty = true;
    private String ellipsis;
    private float lastPrefHeight;
    private float fontScaleX = 1;
    private float fontScaleY = 1;
    /**
     * The font's scale is swapped to fontScaleX and fontScaleY, and restored afterwards, only
     * while this is true.
     */
    private boolean scaled = false;

    private Skin skin;

    /**
     * A null message leaves the text empty, with no prefix and no emojis. An empty message gets the
     * prefix but skips the final setSize(getPrefWidth(), getPrefHeight()) call.
     */
    public EmojiLabel(CharSequence message, String name, String badgeStyle, Skin skin) {
        this.skin = skin;

        // The skin must hold a LabelStyle named "default" that has a font, or construction fails
        // with IllegalArgumentException.
        Label.LabelStyle style = skin.get("default", Label.LabelStyle.class);
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        if (style.font == null) throw new IllegalArgumentException("Missing LabelStyle font.");

        this.style = style;
        this.cache = this.style.font.newFontCache();

        invalidateHierarchy();

        if (message == null) return;

        this.text.append(message);
        // Emojis are found before the prefix is inserted, so the indices refer to the message.
        // findEmojis() then adds the name length to account for the prefix.
        this.findEmojis(message, name);

        // The bracketed parts are colour markup tags, and only the name, the colon and the space
        // after it are text.
        this.text.insert(0, "["+ badgeStyle + "]" + name + "[]: ");

        if (message.length() > 0) setSize(getPrefWidth(), getPrefHeight());
    }

    /**
     * Each emoji gets charIndex = k + name.length() + 1. For name "Bob" and an emoji at message
     * index 2, charIndex is 6.
     */
    private void findEmojis(CharSequence message, String name) {
        int offset = name.length() + 1; // name + ':'

        for (int k = 0; k < message.length(); k++) {
            // Every character is compared with every spec, and the break stops at the first
            // matching spec, so each character adds at most one placement.
            for (EmojiLabel.EmojiSpec spec : emojis) {
                if (message.charAt(k) == spec.code) {
                    if (placements == null) {
                        placements = new ArrayList<EmojiPlacement>();
                        placements.add(new EmojiPlacement(k + offset, skin.getDrawable(spec.name)));
                    }
                    else {
                        placements.add(new EmojiPlacement(k + offset, skin.getDrawable(spec.name)));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        layoutDirty = true;
    }

    private void layoutText() {
        BitmapFont font = cache.font;

        float oldScaleX = font.data.scaleX;
        float oldScaleY = font.data.scaleY;
        // The scale is applied only for the measurement and is put back at the end, so the shared
        // font is left as it was.
        if (scaled) font.data.setScale(fontScaleX, fontScaleY);

        // Cleared before measuring, so getPrefWidth() or getPrefHeight() called during this pass
        // do not run it again.
        layoutDirty = false;
        GlyphLayout layout = EmojiLabel.sharedLayout;
        // When wrapping, the text is measured against the actor's width minus the background's
        // left and right padding. Otherwise it is measured unwrapped on one line.
        if (ignoreWidth && ellipsis == null) {
            float width = this.width;
            Drawable background = style.background;
            if (background != null) width -= background.getLeftWidth() + background.getRightWidth();
            layout.setText(cache.font, text, Color.WHITE, width);
        } else {
            layout.setText(cache.font, text);
        }
        size.set(layout.width, layout.height);

        if (placements != null) {
            // layout icon positions
            outer:
            for (EmojiPlacement placement : placements) {
                // index counts glyphs across all runs, and found stays true after the match so
                // that the next glyph adds its half advance.
                int index = -1;
                boolean found = false;

                // Glyphs are counted across all runs. offsetX starts at the run's x plus its first
                // xAdvances entry, adds glyph.xadvance for every glyph up to and including the
                // matched one, then adds half of the next glyph's xadvance. If the match is a run's
                // last glyph, the next run restarts the sum.
                for (GlyphLayout.GlyphRun run : this.layout.runs) {
                    // For example, with run.x 10, xAdvances[0] 2, glyph advances of 20 and
                    // charIndex 1, the sum goes 12, then 32 and 52 with the match, then 62 after
                    // half of the next glyph.
                    placement.offsetX = run.x;
                    placement.offsetX += run.xAdvances.get(0);
                    placement.offsetY = run.y;

                    for (BitmapFont.Glyph glyph : run.glyphs) {
                        ++index;
                        if (!found) {
                            placement.offsetX += glyph.xadvance;
                            found = (index == placement.charIndex);
                        }
                        else {
                            placement.offsetX += glyph.xadvance / 2;
                            continue outer;
                        }
                    }
                }
            }
        }

        if (scaled) font.data.setScale(oldScaleX, oldScaleY);
    }

    @Override
    public void layout() {
        BitmapFont font = cache.font;
        float oldScaleX = font.data.scaleX;
        float oldScaleY = font.data.scaleY;
        if (scaled) font.data.setScale(fontScaleX, fontScaleY);

        // Wrapping happens only when the width is ignored and no ellipsis is set, the same rule
        // that layoutText() uses.
        boolean wrap = ignoreWidth && ellipsis == null;
        if (wrap) {
            // getPrefHeight() may re-measure. A changed height invalidates the parents so that
            // they size this actor again.
            float prefHeight = getPrefHeight();
            if (prefHeight != lastPrefHeight) {
                lastPrefHeight = prefHeight;
                invalidateHierarchy();
            }
        }

        // x, y, width and height describe the content box inside the background's padding.
        float width = this.width, height = this.height;
        float x = 0, y = 0;
        Drawable background = style.background;
        if (background != null) {
            x = background.getLeftWidth();
            y = background.getBottomHeight();
            width -= background.getLeftWidth() + background.getRightWidth();
            height -= background.getBottomHeight() + background.getTopHeight();
        }

        GlyphLayout layout = this.layout;
        float textHeight;
        // A full layout is done only when wrapping or when the text holds a newline. Otherwise the
        // height is taken from font.data.capHeight.
        if (wrap || text.indexOf("\n", 0) != -1) {
            layout.setText(font, text, 0, text.length, Color.WHITE, width, lineSpacing, wrap, ellipsis);
            float textWidth = layout.width;
            textHeight = layout.height;

            // left aligned text keeps its offset
            if ((alignment & 8) != 0)
                ;
            else if ((alignment & 0x10) != 0) // right
                x += width - textWidth;
            else
                x += (width - textWidth) / 2;
            // The box shrinks to the text width, and the second setText below lays out within it.
            width = textWidth;
        } else {
            textHeight = font.data.capHeight;
        }

        float textY;
        if ((alignment & 2) != 0) // top
            textY = y + (this.cache.font.flipped ? 0 : height - textHeight) + style.font.data.descent;
        else if ((alignment & 4) != 0) // bottom
            textY = y + (this.cache.font.flipped ? height - textHeight : 0) - style.font.data.descent;
        else
            textY = y + (height - textHeight) / 2;

        // With an unflipped font the cache draws downward from the y it gets, so textY is raised
        // by the text height to reach the top line.
        if (!this.cache.font.flipped) textY += textHeight;
        layout.setText(font, text, 0, text.length, Color.WHITE, width, lineSpacing, wrap, ellipsis);

        // The cache is set relative to the actor's origin, and draw() adds the actor's position
        // with setPosition().
        this.cache.setText(layout, x, textY);

        if (scaled) font.data.setScale(oldScaleX, oldScaleY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Runs layout() first if the actor was invalidated, so the cache and the icon offsets are
        // current before drawing.
        validate();
        // Copied into the shared tempColor so that the actor's own color is not changed by the
        // alpha and font colour multiplication.
        Color color = tempColor.set(this.color);
        color.a *= parentAlpha;
        if (style.background != null) {
            batch.setColor(color.r, color.g, color.b, color.a);
            style.background.draw(batch, x, y, width, height);
        }
        if (style.fontColor != null) color.mul(style.fontColor);
        cache.setColors(color);
        cache.setPosition(x, y);
        cache.draw(batch);

        if (placements == null) return;

        for (EmojiPlacement placement : placements) {
            // Each icon is centred horizontally on its offsetX, and its bottom edge sits 53 below
            // the actor's top, moved by the run's y.
            placement.icon.draw(
                    batch,
                    x + placement.offsetX - 25, // 50x50 icons
                    y + height - 53 + placement.offsetY,
                    50, 50
            );
        }
    }

    @Override
    public float getPrefWidth() {
        // Zero lets a container give this label any width, which layout() then wraps into.
        if (ignoreWidth) return 0;
        if (layoutDirty) layoutText();

        float width = size.x;
        Drawable background = style.background;
        if (background != null) width += background.getLeftWidth() + background.getRightWidth();
        return width;
    }

    @Override
    public float getPrefHeight() {
        if (layoutDirty) layoutText();

        // Subtracts twice style.font.data.descent, scaled by fontScaleY, from the measured height.
        float height = (size.y - style.font.data.descent * fontScaleY * 2);
        Drawable background = style.background;
        // The background's top and bottom padding is added, as getPrefWidth() adds left and right
        // padding.
        if (background != null) height += background.getTopHeight() + background.getBottomHeight();
        return height;
    }

    /**
     * Makes layout() wrap, as long as ellipsis is null.
     */
    public void setIgnoreWidth() {
        ignoreWidth = true;
        invalidateHierarchy();
    }

    /**
     * The text includes the prefix and its markup tags.
     */
    public String toString () {
        return super.toString() + ": " + text;
    }
}
