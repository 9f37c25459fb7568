// Plain stand-in for libGDX's Widget: an actor with a preferred size that lays itself out when validated.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class Widget extends Actor implements Layout {
    private boolean needsLayout = true;

    @Override public void invalidate() { needsLayout = true; }

    @Override public void validate() {
        // No fillParent here; libGDX's Widget can take its parent's size on validate.
        if (!needsLayout) return;
        needsLayout = false;
        layout();
    }

    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
        validate();
    }

    @Override protected void sizeChanged() { invalidate(); }
}
