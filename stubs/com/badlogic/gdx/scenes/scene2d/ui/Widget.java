// Plain stand-in for libGDX's Widget: an actor with a preferred size that lays itself out when validated.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class Widget extends b_2 implements Layout {
    private boolean needsLayout = true;

    @Override public void k() { needsLayout = true; }

    @Override public void m_() {
        if (!needsLayout) return;
        needsLayout = false;
        l();
    }

    /** pack */
    public void n_() {
        c(p(), q());
        m_();
    }

    @Override protected void sizeChanged() { k(); }
}
