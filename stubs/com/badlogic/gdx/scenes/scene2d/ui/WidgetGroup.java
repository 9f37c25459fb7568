// Plain stand-in for libGDX's WidgetGroup: a group with a preferred size that can fill its parent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class WidgetGroup extends Group implements Layout {
    public boolean fillParent;
    private boolean needsLayout = true;

    static float prefWidth(Actor a) { return a instanceof Layout ? ((Layout) a).getPrefWidth() : a.width; }

    static float prefHeight(Actor a) { return a instanceof Layout ? ((Layout) a).getPrefHeight() : a.height; }

    @Override public void invalidate() { needsLayout = true; }

    @Override public void validate() {
        // Always the parent's size here; libGDX uses the stage's size when the parent is the stage
        // root.
        if (fillParent && parent != null) setSize(parent.width, parent.height);
        if (needsLayout) {
            needsLayout = false;
            layout();
        }
        validateChildren();
    }

    @Override protected void sizeChanged() { invalidate(); }

    @Override protected void childrenChanged() { invalidateHierarchy(); }
}
