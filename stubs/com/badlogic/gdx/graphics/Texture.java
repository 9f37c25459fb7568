// Plain stand-in for libGDX's Texture: knows its size (from the image header or the pixmap), draws nothing.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter { Linear }

    public TextureData data;
    public final int glTarget = GL20.GL_TEXTURE_2D;
    protected int width, height;

    public Texture(Pixmap pixmap) {
        width = pixmap.pixmap.width;
        height = pixmap.pixmap.height;
        final Pixmap copy = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        System.arraycopy(pixmap.pixmap.pixels, 0, copy.pixmap.pixels, 0, copy.pixmap.pixels.length);
        data = new Data(false) { Pixmap load() { return copy; } };
    }

    public Texture(final FileHandle file) {
        // Only the PNG or JPEG header is read here for the size; pixels are decoded each time
        // consumePixmap() is called, while libGDX decodes and uploads the image at construction.
        try (InputStream in = file.read()) {
            int[] size = readSize(in);
            width = size[0];
            height = size[1];
        } catch (IOException e) {
            throw new com.badlogic.gdx.utils.GdxRuntimeException("Couldn't load file: " + file.path(), e);
        }
        data = new Data(true) {
            Pixmap load() {
                Pixmap p = new Pixmap(width, height, Pixmap.Format.RGBA8888);
                try (InputStream in = file.read()) {
                    Bitmap bm = BitmapFactory.decodeStream(in);
                    if (bm != null) {
                        int w = Math.min(width, bm.getWidth()), h = Math.min(height, bm.getHeight());
                        int[] argb = new int[w * h];
                        bm.getPixels(argb, 0, w, 0, 0, w, h);
                        for (int y = 0; y < h; y++)
                            for (int x = 0; x < w; x++) {
                                int c = argb[y * w + x];
                                p.pixmap.pixels[y * width + x] = (c << 8) | (c >>> 24);
                            }
                    }
                } catch (IOException | RuntimeException ignored) {
                }
                return p;
            }
        };
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** Nothing is drawn, so nothing is bound. */
    public void bind() {}

    public void dispose() {}

    /** Width and height from a PNG or JPEG header. */
    static int[] readSize(InputStream raw) throws IOException {
        DataInputStream in = new DataInputStream(raw);
        int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
        if (b0 == 0x89 && b1 == 'P') {
            in.skipBytes(14);
            return new int[] {in.readInt(), in.readInt()};
        }
        if (b0 == 0xFF && b1 == 0xD8) {
            while (true) {
                int marker;
                do marker = in.readUnsignedByte(); while (marker != 0xFF);
                do marker = in.readUnsignedByte(); while (marker == 0xFF);
                int len = in.readUnsignedShort();
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    in.readUnsignedByte();
                    int h = in.readUnsignedShort();
                    return new int[] {in.readUnsignedShort(), h};
                }
                in.skipBytes(len - 2);
            }
        }
        // Other formats fail, while libGDX also reads BMP.
        throw new IOException("not a PNG or JPEG image");
    }

    private abstract static class Data implements TextureData {
        final boolean managed;
        Data(boolean managed) { this.managed = managed; }
        abstract Pixmap load();
        public boolean isPrepared() { return true; }
        public void prepare() {}
        public boolean isManaged() { return managed; }
        public Pixmap consumePixmap() { return load(); }
    }
}
