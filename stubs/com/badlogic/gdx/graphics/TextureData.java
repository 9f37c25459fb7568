// Plain stand-in for libGDX's TextureData: consumePixmap decodes the image pixels.
package com.badlogic.gdx.graphics;

public interface TextureData {
    boolean isPrepared();
    void prepare();
    boolean isManaged();
    Pixmap consumePixmap();
}
