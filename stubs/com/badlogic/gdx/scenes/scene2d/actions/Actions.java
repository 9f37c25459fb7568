// Plain stand-in for libGDX's Actions (factories under real and obfuscated names): a(f)/delay = delay, run,
// a(A..)/sequence, b(A) = forever, a(x,y,dur,interp)/moveBy, a(alpha,dur,interp) = alpha, a(x,y) = scaleBy,
// a(boolean) = visible, action(Class) = a pooled action.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.a.o;
import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.utils.Pools;

public class Actions {
    protected Actions() {}

    static final class Delay extends a_2 {
        float duration, time;

        @Override public boolean a(float delta) { return (time += delta) >= duration; }

        @Override public void restart() { time = 0; }
    }

    static final class Run extends a_2 {
        Runnable runnable;
        boolean ran;

        @Override public boolean a(float delta) {
            if (!ran) {
                ran = true;
                runnable.run();
            }
            return true;
        }

        @Override public void restart() { ran = false; }
    }

    static final class Visible extends a_2 {
        boolean visible;

        @Override public boolean a(float delta) {
            a.f_3 = visible;
            return true;
        }
    }

    static final class Forever extends a_2 {
        Action action;

        @Override public boolean a(float delta) {
            if (action.a(delta)) action.restart();
            return false;
        }

        @Override public void setActor(Actor actor) {
            super.setActor(actor);
            action.setActor(actor);
        }

        @Override public void restart() { action.restart(); }
    }

    /** Relative change over time: 0 = move, 1 = scale, 2 = rotate. */
    static final class By extends TemporalAction {
        int kind;
        float x, y, last;

        @Override public void b(float percent) {
            float dx = x * (percent - last), dy = y * (percent - last);
            last = percent;
            if (kind == 0) a.a(a.h_3 + dx, a.i_3 + dy);
            else if (kind == 1) { a.n += dx; a.o += dy; }
            else a.p += dx;
        }

        @Override public void restart() {
            super.restart();
            last = 0;
        }
    }

    static final class Alpha extends TemporalAction {
        float start, end;

        @Override public void d() { start = a.q_2.L; }

        @Override public void b(float percent) { a.q_2.L = start + (end - start) * percent; }
    }

    protected static TemporalAction by(int kind, float x, float y, float duration, Interpolation interpolation) {
        By by = new By();
        by.kind = kind;
        by.x = x;
        by.y = y;
        by.f_3 = duration;
        by.g_3 = interpolation;
        return by;
    }

    public static <T extends Action> T action(Class<T> type) { return Pools.obtain(type); }

    /** delay */
    public static a_2 a(float duration) {
        Delay d = new Delay();
        d.duration = duration;
        return d;
    }

    public static a_2 delay(float duration) { return a(duration); }

    public static a_2 run(Runnable runnable) {
        Run r = new Run();
        r.runnable = runnable;
        return r;
    }

    /** sequence */
    public static o a(Action... actions) {
        o s = new o();
        for (Action action : actions) s.a(action);
        return s;
    }

    public static o sequence(Action... actions) { return a(actions); }

    /** forever */
    public static a_2 b(Action action) {
        Forever f = new Forever();
        f.action = action;
        return f;
    }

    /** moveBy */
    public static TemporalAction a(float x, float y, float duration, Interpolation interpolation) { return by(0, x, y, duration, interpolation); }

    public static TemporalAction moveBy(float x, float y, float duration, Interpolation interpolation) { return a(x, y, duration, interpolation); }

    /** scaleBy (instant) */
    public static TemporalAction a(float x, float y) { return by(1, x, y, 0, null); }

    /** alpha */
    public static TemporalAction a(float alpha, float duration, Interpolation interpolation) {
        Alpha al = new Alpha();
        al.end = alpha;
        al.f_3 = duration;
        al.g_3 = interpolation;
        return al;
    }

    /** visible */
    public static a_2 a(boolean visible) {
        Visible v = new Visible();
        v.visible = visible;
        return v;
    }
}
