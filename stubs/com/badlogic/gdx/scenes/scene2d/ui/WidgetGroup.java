// Plain stand-in for libGDX's WidgetGroup: a group with a preferred size; ad = fillParent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class WidgetGroup extends Group implements Layout {
    public boolean ad;
    private boolean needsLayout = true;

    static float prefWidth(Actor a) { return a instanceof Layout ? ((Layout) a).p() : a.j_3; }

    static float prefHeight(Actor a) { return a instanceof Layout ? ((Layout) a).q() : a.k_3; }

    @Override public void k() { needsLayout = true; }

    @Override public void m_() {
        if (ad && b != null) c(b.j_3, b.k_3);
        if (needsLayout) {
            needsLayout = false;
            l();
        }
        validateChildren();
    }

    /** layout now */
    public void l_() { m_(); }

    @Override protected void sizeChanged() { k(); }

    @Override protected void childrenChanged() { q_(); }
}
