// Plain stand-in for libGDX's Pixmap under its obfuscated name j: real pixels in a (Gdx2DPixmap), b = current colour.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.nio.ByteBuffer;

public class j {
    /** Pixmap.Blending: a = None, b = SourceOver. */
    public enum a_2 { a, b }

    public Gdx2DPixmap a;
    public int b = 0xffffffff;

    protected j(int width, int height) { a = new Gdx2DPixmap(width, height); }

    public int a(int x, int y) { return a.getPixel(x, y); }

    public void a(Color color) { b = color.toIntBits(); }

    public void a(a_2 blending) { a.blend = blending == a_2.b; }

    /** drawPixmap(src, srcX, srcY, srcW, srcH, dstX, dstY, dstW, dstH), nearest-neighbour scaled. */
    public void a(j src, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
        for (int y = 0; y < dh; y++)
            for (int x = 0; x < dw; x++)
                a.setPixel(dx + x, dy + y, src.a.getPixel(sx + x * sw / dw, sy + y * sh / dh));
    }

    /** GL format */
    public int b() { return 0x1908; }

    /** GL type */
    public int e() { return 0x1401; }

    /** pixels */
    public ByteBuffer f() {
        ByteBuffer buf = ByteBuffer.allocate(a.pixels.length * 4);
        buf.asIntBuffer().put(a.pixels);
        return buf;
    }

    /** dispose */
    public void d() { a.dispose(); }
}
