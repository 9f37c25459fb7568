// Plain stand-in for libGDX's Image: its preferred size is the drawable's min size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Widget {
    private Drawable drawable;

    public Image(Drawable drawable) {
        setDrawable(drawable);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public Image(TextureRegion region) { this(new TextureRegionDrawable(region)); }

    public Image(Texture texture) { this(new TextureRegion(texture)); }

    public Image(Skin skin, String drawableName) { this(skin.getDrawable(drawableName)); }

    public void setDrawable(Drawable drawable) {
        if (this.drawable == drawable) return;
        this.drawable = drawable;
        invalidateHierarchy();
    }

    /** An image option whose constant argument was compiled away; nothing is drawn, so it changes nothing here. */
    public void g() {}

    /** As g(). */
    public void h() {}

    @Override public float getPrefWidth() { return drawable == null ? 0 : drawable.getMinWidth(); }

    @Override public float getPrefHeight() { return drawable == null ? 0 : drawable.getMinHeight(); }
}
