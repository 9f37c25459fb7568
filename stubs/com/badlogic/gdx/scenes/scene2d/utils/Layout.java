// Plain stand-in for libGDX's Layout: p()/q() = pref width/height, l() = layout, k() = invalidate,
// m_() = validate, q_() = invalidateHierarchy (this widget, then its parent widgets).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface Layout {
    default float p() { return 0; }
    default float q() { return 0; }
    default void l() {}
    void k();
    void m_();

    default void q_() {
        k();
        Actor parent = ((Actor) this).b;
        if (parent instanceof Layout) ((Layout) parent).q_();
    }
}
