// Plain stand-in for libGDX's Container: one actor, a(drawable) = background (not drawn), u.a(pad) = pad, o_() = fill.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Container<T extends Actor> extends WidgetGroup {
    /** The padding on every side: a(pad) sets it. */
    public final class Pad {
        float value;

        public void a(float pad) {
            value = pad;
            q_();
        }
    }

    public final Pad u = new Pad();
    private final T actor;
    private boolean fill;

    public Container(T actor) {
        this.actor = actor;
        if (actor != null) c(actor);
    }

    /** background */
    public void a(Drawable background) {}

    /** fill */
    public void o_() {
        fill = true;
        k();
    }

    @Override public float p() { return (actor == null ? 0 : prefWidth(actor)) + 2 * u.value; }

    @Override public float q() { return (actor == null ? 0 : prefHeight(actor)) + 2 * u.value; }

    @Override public void l() {
        if (actor == null) return;
        float areaW = j_3 - 2 * u.value, areaH = k_3 - 2 * u.value;
        float w = fill ? areaW : Math.min(prefWidth(actor), areaW), h = fill ? areaH : Math.min(prefHeight(actor), areaH);
        actor.a(u.value + (areaW - w) / 2, u.value + (areaH - h) / 2, w, h);
    }
}
