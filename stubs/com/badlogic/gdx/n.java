// Plain stand-in for libGDX's Screen (obfuscated name n): a()=show, b()=hide, b(w,h)=resize, a(delta)=render; the real names route to them.
package com.badlogic.gdx;

public interface n {
    void a();
    void b();
    void b(int width, int height);
    void a(float delta);

    default void show() { a(); }
    default void hide() { b(); }
    default void resize(int width, int height) { b(width, height); }
    default void render(float delta) { a(delta); }
    default void dispose() {}
}
