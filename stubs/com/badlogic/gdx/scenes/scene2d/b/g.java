// Plain stand-in for libGDX's Drawable under its obfuscated name g: a(batch,x,y,w,h) = draw (draws nothing);
// a(float), b(), d(), g(), i() = the size setters (the no-arg ones had their constant argument compiled away).
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public interface g extends Drawable {
    default void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float x, float y, float width, float height) {}
    default void a(float leftWidth) {}
    default void b() {}
    default void d() {}
    default void g() {}
    default void i() {}
}
