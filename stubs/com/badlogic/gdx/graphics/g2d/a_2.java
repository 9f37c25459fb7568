// Plain stand-in for libGDX's Batch under its obfuscated name a_2: the draw overloads (all a) and f() = flush.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l;

public interface a_2 {
    void a(m region, float x, float y);
    void a(m region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
    void a(l texture, float[] vertices, int offset, int count);
    void a(l texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
           float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX);
    void f();
}
