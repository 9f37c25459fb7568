// Plain stand-in for libGDX's Input: pointer position and the input processor.
package com.badlogic.gdx;

public interface Input {
    int a();
    int b();
    InputProcessor g();
    void setInputProcessor(InputProcessor processor);
    default void a(InputProcessor processor) { setInputProcessor(processor); }
}
