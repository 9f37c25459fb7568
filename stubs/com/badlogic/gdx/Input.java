// Plain stand-in for libGDX's Input: pointer position and the input processor.
package com.badlogic.gdx;

public interface Input {
    int getX();
    int getY();
    InputProcessor getInputProcessor();
    void setInputProcessor(InputProcessor processor);
}
