// Plain stand-in for libGDX's Image under its obfuscated name d (holds the code): a(drawable) = setDrawable;
// its preferred size is the drawable's min size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class d extends Widget {
    private Drawable drawable;

    public d(Drawable drawable) {
        a(drawable);
        c(p(), q());
    }

    public d(m region) { this(new TextureRegionDrawable(region)); }

    public d(com.badlogic.gdx.graphics.l texture) { this(new TextureRegion((Texture) texture)); }

    public d(e skin, String drawableName) { this(skin.b(drawableName)); }

    /** setDrawable */
    public void a(Drawable drawable) {
        if (this.drawable == drawable) return;
        this.drawable = drawable;
        q_();
    }

    /** An image option whose constant argument was compiled away; nothing is drawn, so it changes nothing here. */
    public void g() {}

    /** As g(). */
    public void h() {}

    @Override public float p() { return drawable == null ? 0 : drawable.h(); }

    @Override public float q() { return drawable == null ? 0 : drawable.j(); }
}
