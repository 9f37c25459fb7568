/*
 * Draws a horizontal bar that is filled by value / max, with a thin marker where the fill ends and
 * two small labels. The value label follows the marker under the bar, and the max label sits at
 * the bar's right end. act() updates and repositions the labels each frame from the public value,
 * and setMax() sets the maximum and its text. addAsGroup() chains a new action after any pending
 * ones.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class StatBar extends Group {
    /**
     * Starts at 0. Until setMax() is called getFraction() divides by zero, which gives NaN for a
     * value of 0 and Infinity otherwise.
     */
    private int max;
    /**
     * Public and read each frame. Changing it needs no call, since act() rewrites the label from
     * it.
     */
    public int value;

    private Drawable barBackground;
    private Drawable barFill;
    private Drawable marker;

    private Label valueLabel;
    private Label maxLabel;

    public StatBar(Skin skin) {
        barBackground = skin.getDrawable("separatorBlue");
        barFill = skin.getDrawable("yellow");
        marker = skin.getDrawable("orange");

        valueLabel = new Label("", skin, "small");
        maxLabel = new Label("", skin, "small");

        addActor(valueLabel);
        addActor(maxLabel);
    }

    @Override
    public void act(float delta) {
        // The label is packed after each text change, so its width is current for the centring
        // below.
        valueLabel.setText(Integer.toString(value));
        valueLabel.pack();
        // The label is centred on the end of the fill and placed 3 units below the bar.
        valueLabel.setPosition(
                this.width * getFraction() - valueLabel.width / 2,
                - valueLabel.height - 3
        );

        // Uses the width that setMax() packed, keeping the label 3 units inside the right end.
        maxLabel.setPosition(
                this.width - maxLabel.width - 3,
                6
        );

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        barBackground.draw(batch, x, y, width, height);
        barFill.draw(batch, x, y, width * getFraction(), height);

        // A 3x14 marker centred on the end of the fill and on the bar's vertical middle.
        marker.draw(
                batch,
                x + width * getFraction() - 1.5f, // at middle
                y + height / 2 - 7, // -7 is relative to the middle of the bar
                3,
                14
        );

        super.draw(batch, parentAlpha);
    }

    private float getFraction() {
        // For example, value 30 and max 120 give 0.25, so on a 200-wide bar the fill is 50 wide
        // and the marker starts at x + 48.5.
        return (float) this.value / this.max;
    }

    public void setMax(int max) {
        this.max = max;
        maxLabel.setText(Integer.toString(max));
        maxLabel.pack();
    }

    public void addAsGroup(Action action) {
        // With no pending actions the new one is added directly. Otherwise the pending ones are
        // moved, together with the new one, into a single SequenceAction, which replaces them.
        if (actions.size == 0) {
            this.addAction(action);
            return;
        }

        Action[] children = new Action[actions.size];
        // The pending actions are copied before clear() empties the list, so that they can be
        // re-added to the sequence.
        System.arraycopy(actions.items, 0, children, 0, children.length);
        actions.clear();

        SequenceAction group = new SequenceAction();

        for (Action child : children) {
            // addAction() on the sequence keeps the order the actions had, so they run one after
            // another and the new one runs last.
            group.addAction(child);
        }

        group.addAction(action);
        this.addAction(group);
    }
}
