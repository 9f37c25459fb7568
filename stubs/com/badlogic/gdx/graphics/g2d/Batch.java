// Plain stand-in for libGDX's Batch (real member names; obfuscated ones in a_2). Draws nothing.
package com.badlogic.gdx.graphics.g2d;

public interface Batch extends a_2 {
    void begin();
    void end();
    void flush();
    void setColor(float r, float g, float b, float a);
    void draw(m region, float x, float y);
    void draw(m region, float x, float y, float width, float height);
    void draw(m region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
}
