// Plain stand-in for libGDX's GlyphLayout: lays text out in runs (one per line, wrapped at the target width) and its size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

public class GlyphLayout {
    /** The glyphs, their x advances (first entry = offset), and the run's position. */
    public static class GlyphRun {
        public final Array<BitmapFont.Glyph> glyphs = new Array<>();
        public final FloatArray xAdvances = new FloatArray();
        public float x, y, width;
    }

    public final Array<GlyphRun> runs = new Array<>();
    public float width, height;

    public GlyphLayout() {}

    public GlyphLayout(BitmapFont font, CharSequence text) { setText(font, text); }

    public void setText(BitmapFont font, CharSequence text) { setText(font, text, 0, text.length(), null, 0, 8, false, null); }

    public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth) {
        setText(font, text, 0, text.length(), color, targetWidth, 8, false, null);
    }

    /**
     * The color and truncate arguments are ignored, while libGDX tints glyphs and cuts overlong
     * text with the truncate string.
     */
    public void setText(BitmapFont font, CharSequence text, int start, int end, Color color, float targetWidth, int halign,
                        boolean wrap, String truncate) {
        runs.clear();
        BitmapFont.BitmapFontData data = font.data;
        float lineHeight = data.lineHeight(), maxWidth = 0;
        GlyphRun run = null;
        boolean markup = data.markupEnabled;
        for (int i = start; i <= end; i++) {
            char ch = i < end ? text.charAt(i) : '\n';
            // Markup tags are skipped without changing any colour, unlike libGDX, where they
            // recolour the glyphs that follow.
            if (markup && ch == '[' && i + 1 < end) {
                if (text.charAt(i + 1) == '[') { i++; } else {
                    int close = indexOf(text, ']', i + 1, end);
                    if (close >= 0) { i = close; continue; }
                }
            }
            if (run == null) { run = new GlyphRun(); run.xAdvances.add(0); run.y = -lineHeight * runs.size; }
            float adv = data.advance(ch);
            // Wraps before any glyph that would pass targetWidth, while libGDX breaks at
            // whitespace where it can.
            if (ch != '\n' && wrap && targetWidth > 0 && run.width + adv > targetWidth && run.glyphs.size > 0) {
                finish(run, halign, targetWidth);
                maxWidth = Math.max(maxWidth, run.width);
                run = new GlyphRun(); run.xAdvances.add(0); run.y = -lineHeight * runs.size;
            }
            if (ch == '\n') {
                finish(run, halign, targetWidth);
                maxWidth = Math.max(maxWidth, run.width);
                run = null;
                continue;
            }
            run.glyphs.add(new BitmapFont.Glyph(adv));
            run.xAdvances.add(adv);
            run.width += adv;
        }
        width = maxWidth;
        height = runs.size == 0 ? 0 : data.capHeight + (runs.size - 1) * lineHeight;
    }

    private void finish(GlyphRun run, int halign, float targetWidth) {
        if ((halign & 1) != 0) run.x = (targetWidth - run.width) / 2;
        else if ((halign & 16) != 0) run.x = targetWidth - run.width;
        runs.add(run);
    }

    private static int indexOf(CharSequence s, char c, int from, int end) {
        for (int i = from; i < end; i++) if (s.charAt(i) == c) return i;
        return -1;
    }
}
