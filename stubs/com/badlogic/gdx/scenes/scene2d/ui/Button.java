// Plain stand-in for libGDX's Button: its own click listener (added first, so it runs before the code's listeners)
// toggles checked unless disabled.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
    public static class ButtonStyle {
        public Drawable up;
    }

    public boolean isChecked, isDisabled;
    ButtonStyle style;

    public Button(Skin skin, String styleName) {
        this(skin.get(styleName, ButtonStyle.class), skin);
        setSize(getPrefWidth(), getPrefHeight());
    }

    Button(ButtonStyle style, Skin skin) {
        super(skin);
        this.style = style;
        touchable = com.badlogic.gdx.scenes.scene2d.Touchable.enabled;
        addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                if (!isDisabled) Button.this.setChecked(!isChecked);
            }
        });
    }

    /**
     * Unlike libGDX, no ChangeEvent is fired and no button group is consulted.
     */
    public void setChecked(boolean checked) { isChecked = checked; }

    @Override public float getPrefWidth() { return Math.max(super.getPrefWidth(), style.up == null ? 0 : style.up.getMinWidth()); }

    @Override public float getPrefHeight() { return Math.max(super.getPrefHeight(), style.up == null ? 0 : style.up.getMinHeight()); }
}
