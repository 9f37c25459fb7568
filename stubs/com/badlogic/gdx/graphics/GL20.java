// Plain stand-in for libGDX's GL20: the constants and calls the code uses; every call does nothing.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_TEXTURE_2D = 0xDE1, GL_COLOR_BUFFER_BIT = 0x4000, GL_BLEND = 0xBE2, GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303;

    default void glClearColor(float r, float g, float b, float a) {}
    default void glClear(int mask) {}
    default void glEnable(int cap) {}
    default void glDisable(int cap) {}
    default void glBlendFunc(int sfactor, int dfactor) {}
    default void glLineWidth(float width) {}
    default void glTexSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, java.nio.Buffer pixels) {}
}
