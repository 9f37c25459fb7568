// Plain stand-in for libGDX's Batch. Draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public interface Batch {
    void begin();
    void end();
    void flush();
    void setColor(float r, float g, float b, float a);
    void draw(TextureRegion region, float x, float y);
    void draw(TextureRegion region, float x, float y, float width, float height);
    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
    void draw(Texture texture, float[] vertices, int offset, int count);
    void draw(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
           float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX);
}
