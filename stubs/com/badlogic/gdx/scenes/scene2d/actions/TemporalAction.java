// Plain stand-in for libGDX's TemporalAction: f_3 = duration, g_3 = interpolation, h_3 = reverse; each act calls
// update(percent) under both names (b(..) and update(..)) after begin (d()), then end (e()).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.a_2;

public class TemporalAction extends a_2 {
    public float f_3;
    public Interpolation g_3;
    public boolean h_3;
    private float time;
    private boolean began, complete;

    @Override public boolean a(float delta) {
        if (complete) return true;
        if (!began) {
            began = true;
            d();
        }
        time += delta;
        complete = time >= f_3;
        float percent = complete ? 1 : time / f_3;
        if (g_3 != null) percent = g_3.apply(percent);
        if (h_3) percent = 1 - percent;
        b(percent);
        update(percent);
        if (complete) e();
        return complete;
    }

    /** update(percent) */
    public void b(float percent) {}

    public void update(float percent) {}

    /** begin */
    public void d() {}

    /** end */
    public void e() {}

    public void setDuration(float duration) { f_3 = duration; }

    public void setInterpolation(Interpolation interpolation) { g_3 = interpolation; }

    @Override public void restart() {
        time = 0;
        began = complete = false;
    }
}
