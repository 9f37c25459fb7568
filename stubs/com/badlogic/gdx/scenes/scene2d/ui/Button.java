// Plain stand-in for libGDX's Button: u = checked, v = disabled; its own click listener (added first, so it runs
// before the code's listeners) toggles checked unless disabled; b(checked) = setChecked.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
    public static class ButtonStyle {
        public Drawable up;
    }

    public boolean u, v;
    ButtonStyle style;

    public Button(e skin, String styleName) {
        this(skin.a(styleName, ButtonStyle.class), skin);
        c(p(), q());
    }

    Button(ButtonStyle style, e skin) {
        super(skin);
        this.style = style;
        e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
        a(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                if (!v) Button.this.b(!u);
            }
        });
    }

    /** setChecked */
    public void b(boolean checked) { u = checked; }

    @Override public float p() { return Math.max(super.p(), style.up == null ? 0 : style.up.h()); }

    @Override public float q() { return Math.max(super.q(), style.up == null ? 0 : style.up.j()); }
}
