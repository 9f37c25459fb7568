// Plain stand-in for libGDX's MoveToAction (obfuscated f): d/e = target x/y.
package com.badlogic.gdx.scenes.scene2d.a;

public class f extends p {
    public float d, e;
    private float startX, startY;

    @Override public void d() {
        startX = a.h_3;
        startY = a.i_3;
    }

    @Override public void b(float percent) { a.a(startX + (d - startX) * percent, startY + (e - startY) * percent); }
}
