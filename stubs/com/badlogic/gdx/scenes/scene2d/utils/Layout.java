// Plain stand-in for libGDX's Layout: p()/q() = pref width/height, l() = layout, k() = invalidate,
// m_() = validate, n_() = pack, q_() = invalidateHierarchy.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Layout {
    float p();
    float q();
    void l();
    void k();
    void m_();
    void n_();
    void q_();
}
