// Plain stand-in for libGDX's Graphics: b()=width, c()=height, frame delta.
package com.badlogic.gdx;

public interface Graphics {
    int b();
    int c();
    float getDeltaTime();
}
