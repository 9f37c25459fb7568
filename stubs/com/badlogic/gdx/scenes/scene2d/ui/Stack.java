// Plain stand-in for libGDX's Stack: every child gets the stack's whole size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Stack extends WidgetGroup {
    /**
     * Touchable is not set to childrenOnly here, as libGDX's Stack does.
     */
    public Stack(Actor... actors) { for (Actor a : actors) addActor(a); }

    @Override public float getPrefWidth() {
        float w = 0;
        for (Actor a : children) w = Math.max(w, prefWidth(a));
        return w;
    }

    @Override public float getPrefHeight() {
        float h = 0;
        for (Actor a : children) h = Math.max(h, prefHeight(a));
        return h;
    }

    @Override public void layout() { for (Actor a : children) a.setBounds(0, 0, width, height); }
}
