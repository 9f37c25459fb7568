package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.a.o;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Bar filled to value / max, with a marker at the fill end and small labels for the value and the
 * max.
 */
public final class StatBar extends Group {
    private int max;
    public int value;

    private Drawable barBackground;
    private Drawable barFill;
    private Drawable marker;

    private Label valueLabel;
    private Label maxLabel;

    public StatBar(Skin skin) {
        barBackground = skin.b("separatorBlue");
        barFill = skin.b("yellow");
        marker = skin.b("orange");

        valueLabel = new Label("", skin, "small");
        maxLabel = new Label("", skin, "small");

        c(valueLabel);
        c(maxLabel);
    }

    @Override
    public void a(float delta) {
        // Value text and position are refreshed every frame. The label is centred on the fill end
        // and placed its own height plus 3 below the bar.
        valueLabel.a(Integer.toString(value));
        valueLabel.n_();
        valueLabel.a(
                this.j_3 * getFraction() - valueLabel.j_3 / 2,
                - valueLabel.k_3 - 3
        );

        maxLabel.a(
                this.j_3 - maxLabel.j_3 - 3,
                6
        );

        super.a(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        barBackground.draw(batch, h_3, i_3, j_3, k_3);
        barFill.draw(batch, h_3, i_3, j_3 * getFraction(), k_3);

        marker.draw(
                batch,
                h_3 + j_3 * getFraction() - 1.5f, // at middle
                i_3 + k_3 / 2 - 7, // -7 is relative to the middle of the bar
                3,
                14
        );

        super.draw(batch, parentAlpha);
    }

    /**
     * Nothing clamps this value. With max still 0, float division gives NaN for value 0 and
     * Infinity otherwise, rather than throwing.
     */
    private float getFraction() {
        return (float) this.value / this.max;
    }

    public void setMax(int max) {
        this.max = max;
        maxLabel.a(Integer.toString(max));
        maxLabel.n_();
    }

    public void addAsGroup(Action actor) {
        // With no pending actions the new one is added directly. Otherwise the pending ones are
        // moved, together with the new one, into a single o, which replaces them.
        if (d_3.b == 0) {
            this.a(actor);
            return;
        }

        Action[] children = new Action[d_3.b];
        System.arraycopy(d_3.a, 0, children, 0, children.length);
        d_3.d();

        o group = new o();

        for (Action child : children) {
            group.a(child);
        }

        group.a(actor);
        this.a(group);
    }
}
