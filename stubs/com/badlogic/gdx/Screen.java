// Plain stand-in for libGDX's Screen.
package com.badlogic.gdx;

public interface Screen {
    void show();
    void hide();
    void resize(int width, int height);
    void render(float delta);

    /**
     * libGDX's Screen also has pause and resume, and its dispose is abstract.
     */
    default void dispose() {}
}
