/*
 * A text button with a 3-unit bar, taken from a second drawable, centred on its bottom edge.
 * toggle animates the bar between half and full button width with a pooled
 * PulsingTextButtonAction, running it in reverse to collapse.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;

public final class PulsingTextButton extends TextButton {
    private Drawable background;
    /**
     * A single static pool shared by every button. Its newObject() creates PulsingTextButtonAction
     * instances.
     */
    private static final Pool<TemporalAction> actionPool = new PulsingTextButtonActionPool();

    private boolean expanded;
    float animatedWidth;

    public PulsingTextButton(String text, Skin skin, String borderName, String backgroundName) {
        super(text, skin, borderName);

        background = skin.getDrawable(backgroundName);

        // The extra 3 units make room for the bar, which is drawn 3 high at y.
        setHeight(height + 3);
        touchable = Touchable.enabled;
        animatedWidth = width / 2;
    }

    public void toggle() {
        TemporalAction action = actionPool.obtain();
        action.duration = 0.35f;
        action.interpolation = Interpolation.swingOut;
        // expanded still holds the old state here, so collapsing runs the same sweep backwards: at
        // width 200 the bar grows 100 to 200, or shrinks 200 to 100, and swingOut overshoots
        // before settling.
        action.reverse = expanded;
        addAction(action);

        expanded = !expanded;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The left edge is offset by half the bar's width so the bar stays centred at any width.
        background.draw(batch, (x + (width / 2) - (animatedWidth / 2)), y, animatedWidth, 3);
    }
}
