package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.a.p;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.x;

public final class PulsingTextButton extends TextButton {
    private com.badlogic.gdx.scenes.scene2d.b.g background;
    /**
     * A single static pool shared by every button. Its a() creates PulsingTextButtonAction
     * instances.
     */
    private static final x<p> actionPool = new PulsingTextButtonActionPool();

    private boolean expanded;
    float animatedWidth;

    public PulsingTextButton(String text, com.badlogic.gdx.scenes.scene2d.ui.e skin, String borderName, String backgroundName) {
        super(text, skin, borderName);

        background = skin.b(backgroundName);

        e(k_3 + 3);
        e_3 = com.badlogic.gdx.scenes.scene2d.i.a;
        // The bar starts at half the button width.
        animatedWidth = j_3 / 2;
    }

    public void toggle() {
        p action = actionPool.b();
        action.f_3 = 0.35f;
        action.g_3 = com.badlogic.gdx.math.e.P;
        action.h_3 = expanded;
        a(action);

        // Flipped after the action is queued, so the action receives the state before the toggle.
        expanded = !expanded;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        // A bar 3 units high, centred horizontally. For width 200 and animatedWidth 100 it starts
        // 50 in from the left.
        background.a(batch, (h_3 + (j_3 / 2) - (animatedWidth / 2)), i_3, animatedWidth, 3);
    }
}
