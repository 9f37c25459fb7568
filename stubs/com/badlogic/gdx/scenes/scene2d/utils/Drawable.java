// Plain stand-in for libGDX's Drawable: draws nothing; the border widths and minimum size, with their setters (the
// no-arg setters had their constant argument compiled away).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    default void draw(Batch batch, float x, float y, float width, float height) {}
    /**
     * Setters here store nothing and getters give 0; libGDX's BaseDrawable keeps these values.
     */
    default float getLeftWidth() { return 0; }
    default void setLeftWidth() {}
    default float getRightWidth() { return 0; }
    default void setRightWidth() {}
    default float getTopHeight() { return 0; }
    default void setTopHeight(float topHeight) {}
    default float getBottomHeight() { return 0; }
    default void setBottomHeight() {}
    default float getMinWidth() { return 0; }
    default void setMinWidth() {}
    default float getMinHeight() { return 0; }
}
