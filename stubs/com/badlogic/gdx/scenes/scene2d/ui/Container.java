// Plain stand-in for libGDX's Container: one actor, padded and filled; the background is not drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Container<T extends Actor> extends WidgetGroup {
    /** The padding on every side. */
    public final class Pad {
        float value;

        public void set(float pad) {
            value = pad;
            invalidateHierarchy();
        }
    }

    public final Pad pad = new Pad();
    private final T actor;
    private boolean fill;

    public Container(T actor) {
        this.actor = actor;
        if (actor != null) addActor(actor);
    }


    /**
     * libGDX also sets the padding from the background's margins, while here the padding is
     * untouched.
     */
    public void setBackground(Drawable background) {}

    public void fill() {
        fill = true;
        invalidate();
    }

    @Override public float getPrefWidth() { return (actor == null ? 0 : prefWidth(actor)) + 2 * pad.value; }

    @Override public float getPrefHeight() { return (actor == null ? 0 : prefHeight(actor)) + 2 * pad.value; }

    @Override public void layout() {
        if (actor == null) return;
        float areaW = width - 2 * pad.value, areaH = height - 2 * pad.value;
        float w = fill ? areaW : Math.min(prefWidth(actor), areaW), h = fill ? areaH : Math.min(prefHeight(actor), areaH);
        actor.setBounds(pad.value + (areaW - w) / 2, pad.value + (areaH - h) / 2, w, h);
    }
}
