// Plain stand-in for libGDX's SpriteBatch: keeps state (begin/end, colour, the vertex buffer AdLoadingScreen fills) and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {
    public final float[] vertices = new float[20 * 100];
    public int idx;
    public Texture lastTexture;
    public boolean drawing;
    public float colorPacked = Color.WHITE.toFloatBits();
    private final Color color = new Color(1, 1, 1, 1);

    public void begin() { drawing = true; }
    public void end() { flush(); drawing = false; lastTexture = null; }
    /**
     * Only discards the buffered vertices, while libGDX's flush renders them first.
     */
    public void flush() { idx = 0; }

    public void switchTexture(Texture texture) { flush(); lastTexture = texture; }

    public void setColor(float r, float g, float b, float a) { color.r = r; color.g = g; color.b = b; color.a = a; colorPacked = color.toFloatBits(); }

    /**
     * Draw calls add nothing to vertices, unlike libGDX, which buffers each sprite.
     */
    public void draw(TextureRegion region, float x, float y) {}
    public void draw(TextureRegion region, float x, float y, float width, float height) {}
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {}
    public void draw(Texture texture, float[] vertices, int offset, int count) {}
    public void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
                  float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX) {}

    public Color getColor() { return color; }
    public void setProjectionMatrix(Matrix4 m) {}
    public void setColor(Color tint) { color.set(tint); colorPacked = color.toFloatBits(); }
}
