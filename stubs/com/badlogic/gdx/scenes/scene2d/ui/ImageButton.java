// Plain stand-in for libGDX's ImageButton: a Button holding an Image (y).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends Button {
    public static class ImageButtonStyle extends ButtonStyle {
        public Drawable imageUp;
    }

    public final Image y;

    public ImageButton(e skin, String styleName) { this(skin.a(styleName, ImageButtonStyle.class), skin); }

    public ImageButton(Drawable imageUp) { this(style(imageUp), null); }

    private ImageButton(ImageButtonStyle style, e skin) {
        super(style, skin);
        y = new Image(style.imageUp);
        e(y);
        c(p(), q());
    }

    private static ImageButtonStyle style(Drawable imageUp) {
        ImageButtonStyle style = new ImageButtonStyle();
        style.imageUp = imageUp;
        return style;
    }
}
