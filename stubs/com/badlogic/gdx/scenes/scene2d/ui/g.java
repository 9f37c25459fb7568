// Plain stand-in for libGDX's Table under its obfuscated name g (the code lives in Table).
package com.badlogic.gdx.scenes.scene2d.ui;

public class g extends Table {
    public g() {}

    public g(e skin) { super(skin); }

    @Override public g y() {
        super.y();
        return this;
    }

    @Override public g k_() {
        super.k_();
        return this;
    }
}
