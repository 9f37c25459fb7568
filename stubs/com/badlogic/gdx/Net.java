// Plain stand-in for libGDX's Net: open a link.
package com.badlogic.gdx;

public interface Net {
    void openURI(String uri);
}
