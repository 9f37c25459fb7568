// Plain stand-in for libGDX's Drawable: a()/c()/e()/f() = left/right/top/bottom widths, h()/j() = min width/height.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    default void draw(Batch batch, float x, float y, float width, float height) {}
    default float a() { return 0; }
    default float c() { return 0; }
    default float e() { return 0; }
    default float f() { return 0; }
    default float h() { return 0; }
    default float j() { return 0; }
}
