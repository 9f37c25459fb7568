// Plain stand-in for libGDX's Pixmap: real pixels in a Gdx2DPixmap, color = the current colour.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.nio.ByteBuffer;

public class Pixmap {
    public enum Format { RGBA8888 }

    public enum Blending { None, SourceOver }

    public Gdx2DPixmap pixmap;
    public int color = 0xffffffff;

    public Pixmap(int width, int height, Format format) { pixmap = new Gdx2DPixmap(width, height); }

    public int getPixel(int x, int y) { return pixmap.getPixel(x, y); }

    public void setColor(Color color) { this.color = color.toIntBits(); }

    public void drawPixel(int x, int y) { pixmap.setPixel(x, y, color); }

    public void drawPixel(int x, int y, int color) { pixmap.setPixel(x, y, color); }

    public Format getFormat() { return Format.RGBA8888; }

    public void setBlending(Blending blending) { pixmap.blend = blending == Blending.SourceOver; }

    /** Nearest-neighbour scaled. */
    public void drawPixmap(Pixmap src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
        // libGDX scales with the pixmap's filter, which is bilinear by default; this loop always
        // picks the nearest source pixel.
        for (int y = 0; y < dh; y++)
            for (int x = 0; x < dw; x++)
                pixmap.setPixel(dx + x, dy + y, src.pixmap.getPixel(sx + x * sw / dw, sy + y * sh / dh));
    }


    public int getGLFormat() { return 0x1908; }


    public int getGLType() { return 0x1401; }


    public ByteBuffer getPixels() {
        ByteBuffer buf = ByteBuffer.allocate(pixmap.pixels.length * 4);
        buf.asIntBuffer().put(pixmap.pixels);
        return buf;
    }

    public void dispose() { pixmap.dispose(); }
}
