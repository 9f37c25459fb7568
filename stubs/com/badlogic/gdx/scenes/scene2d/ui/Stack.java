// Plain stand-in for libGDX's Stack: every child gets the stack's whole size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Stack extends WidgetGroup {
    public Stack(Actor... actors) { for (Actor a : actors) c(a); }

    @Override public float p() {
        float w = 0;
        for (Actor a : s) w = Math.max(w, prefWidth(a));
        return w;
    }

    @Override public float q() {
        float h = 0;
        for (Actor a : s) h = Math.max(h, prefHeight(a));
        return h;
    }

    @Override public void l() { for (Actor a : s) a.a(0, 0, j_3, k_3); }
}
