// Plain stand-in for libGDX's Graphics: screen width and height, frame delta.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();
    int getHeight();
    float getDeltaTime();
}
