// Plain stand-in for libGDX's Layout: preferred size, layout, validation; invalidateHierarchy invalidates this widget,
// then its parent widgets.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface Layout {
    /**
     * No min or max sizes here, unlike libGDX's Layout.
     */
    default float getPrefWidth() { return 0; }
    default float getPrefHeight() { return 0; }
    default void layout() {}
    void invalidate();
    void validate();

    default void invalidateHierarchy() {
        invalidate();
        Actor parent = ((Actor) this).parent;
        if (parent instanceof Layout) ((Layout) parent).invalidateHierarchy();
    }
}
