// Plain stand-in for libGDX's Gdx2DPixmap: RGBA8888 pixels in an int array, found by handle (basePtr).
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;
import java.util.Map;

public class Gdx2DPixmap {
    private static final Map<Long, Gdx2DPixmap> handles = new HashMap<>();
    private static long next;

    public final long basePtr;
    public final int width, height;
    public final int[] pixels;
    public boolean blend = true;

    /**
     * Takes no pixel format, so every pixmap is RGBA8888, while libGDX's constructor also takes a
     * format.
     */
    public Gdx2DPixmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
        synchronized (handles) { basePtr = ++next; handles.put(basePtr, this); }
    }

    public void dispose() { synchronized (handles) { handles.remove(basePtr); } }

    public int getPixel(int x, int y) { return x < 0 || y < 0 || x >= width || y >= height ? 0 : pixels[y * width + x]; }

    public void setPixel(int x, int y, int color) {
        if (x < 0 || y < 0 || x >= width || y >= height) return;
        int i = y * width + x;
        int sa = color & 0xff;
        if (!blend || sa == 255) { pixels[i] = color; return; }
        if (sa == 0) return;
        int d = pixels[i], da = d & 0xff;
        float f = sa / 255f, g = da / 255f * (1 - f), oa = f + g;
        int out = 0;
        for (int s = 24; s >= 8; s -= 8)
            out |= Math.round((((color >>> s) & 0xff) * f + ((d >>> s) & 0xff) * g) / oa) << s;
        pixels[i] = out | Math.round(oa * 255);
    }

    public static void fillCircle(long handle, int x, int y, int radius, int color) {
        Gdx2DPixmap p;
        synchronized (handles) { p = handles.get(handle); }
        for (int py = y - radius; py <= y + radius; py++)
            for (int px = x - radius; px <= x + radius; px++)
                if ((px - x) * (px - x) + (py - y) * (py - y) <= radius * radius) p.setPixel(px, py, color);
    }
}
