// Plain stand-in for libGDX's ImageButton: a Button holding an Image.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends Button {
    public static class ImageButtonStyle extends ButtonStyle {
        public Drawable imageUp;
    }

    public final Image image;

    public ImageButton(Skin skin, String styleName) { this(skin.get(styleName, ImageButtonStyle.class), skin); }

    public ImageButton(Drawable imageUp) { this(style(imageUp), null); }

    private ImageButton(ImageButtonStyle style, Skin skin) {
        super(style, skin);
        // The image is always imageUp; libGDX's ImageButton swaps it as the button's state
        // changes.
        image = new Image(style.imageUp);
        add(image);
        setSize(getPrefWidth(), getPrefHeight());
    }

    private static ImageButtonStyle style(Drawable imageUp) {
        ImageButtonStyle style = new ImageButtonStyle();
        style.imageUp = imageUp;
        return style;
    }
}
