// Plain stand-in for libGDX's GlyphLayout: lays text out in runs (one per line, wrapped at the target width); a = runs, b/c and width/height = size.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

public class GlyphLayout {
    /** GlyphRun: a = glyphs, b = x advances (first entry = offset), c/d = x/y. */
    public static class GlyphRun {
        public final Array<BitmapFont.Glyph> a = new Array<>();
        public final FloatArray b = new FloatArray();
        public float c, d, width;
    }

    public final Array<GlyphRun> a = new Array<>();
    public float b, c, width, height;

    public GlyphLayout() {}

    public GlyphLayout(BitmapFont font, CharSequence text) { setText(font, text); }

    public void setText(BitmapFont font, CharSequence text) { setText(font, text, 0, text.length(), null, 0, 8, false, null); }

    public void a(BitmapFont font, CharSequence text) { setText(font, text); }

    public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth) {
        setText(font, text, 0, text.length(), color, targetWidth, 8, false, null);
    }

    public void setText(BitmapFont font, CharSequence text, int start, int end, Color color, float targetWidth, int halign,
                        boolean wrap, String truncate) {
        a.clear();
        BitmapFont.BitmapFontData data = font.a;
        float lineHeight = data.lineHeight(), maxWidth = 0;
        GlyphRun run = null;
        boolean markup = data.p;
        for (int i = start; i <= end; i++) {
            char ch = i < end ? text.charAt(i) : '\n';
            if (markup && ch == '[' && i + 1 < end) {
                if (text.charAt(i + 1) == '[') { i++; } else {
                    int close = indexOf(text, ']', i + 1, end);
                    if (close >= 0) { i = close; continue; }
                }
            }
            if (run == null) { run = new GlyphRun(); run.b.add(0); run.d = -lineHeight * a.b; }
            float adv = data.advance(ch);
            if (ch != '\n' && wrap && targetWidth > 0 && run.width + adv > targetWidth && run.a.b > 0) {
                finish(run, halign, targetWidth);
                maxWidth = Math.max(maxWidth, run.width);
                run = new GlyphRun(); run.b.add(0); run.d = -lineHeight * a.b;
            }
            if (ch == '\n') {
                finish(run, halign, targetWidth);
                maxWidth = Math.max(maxWidth, run.width);
                run = null;
                continue;
            }
            run.a.add(new BitmapFont.Glyph(adv));
            run.b.add(adv);
            run.width += adv;
        }
        b = width = maxWidth;
        c = height = a.b == 0 ? 0 : data.i + (a.b - 1) * lineHeight;
    }

    private void finish(GlyphRun run, int halign, float targetWidth) {
        if ((halign & 1) != 0) run.c = (targetWidth - run.width) / 2;
        else if ((halign & 16) != 0) run.c = targetWidth - run.width;
        a.add(run);
    }

    private static int indexOf(CharSequence s, char c, int from, int end) {
        for (int i = from; i < end; i++) if (s.charAt(i) == c) return i;
        return -1;
    }
}
