// Plain stand-in for libGDX's TextureData: a()=isPrepared, b()=prepare, d()=isManaged, f()=consumePixmap (decodes the image pixels).
package com.badlogic.gdx.graphics;

public interface TextureData {
    boolean a();
    void b();
    boolean d();
    Pixmap f();
}
