// Plain stand-in for libGDX's Actions: the factories the code uses (delay, run, sequence, forever, moveBy, scaleBy,
// rotateBy, alpha, visible) and action(Class) = a pooled action.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;

public class Actions {
    protected Actions() {}

    static final class Delay extends Action {
        float duration, time;

        @Override public boolean act(float delta) { return (time += delta) >= duration; }

        @Override public void restart() { time = 0; }
    }

    static final class Run extends Action {
        Runnable runnable;
        boolean ran;

        @Override public boolean act(float delta) {
            if (!ran) {
                ran = true;
                runnable.run();
            }
            return true;
        }

        @Override public void restart() { ran = false; }
    }

    static final class Visible extends Action {
        boolean visible;

        @Override public boolean act(float delta) {
            actor.visible = visible;
            return true;
        }
    }

    static final class Forever extends Action {
        Action action;

        @Override public boolean act(float delta) {
            if (action.act(delta)) action.restart();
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

        @Override public void update(float percent) {
            float dx = x * (percent - last), dy = y * (percent - last);
            last = percent;
            if (kind == 0) actor.setPosition(actor.x + dx, actor.y + dy);
            else if (kind == 1) { actor.scaleX += dx; actor.scaleY += dy; }
            else actor.rotation += dx;
        }

        @Override public void restart() {
            super.restart();
            last = 0;
        }
    }

    static final class Alpha extends TemporalAction {
        float start, end;

        @Override public void begin() { start = actor.color.a; }

        @Override public void update(float percent) { actor.color.a = start + (end - start) * percent; }
    }

    protected static TemporalAction by(int kind, float x, float y, float duration, Interpolation interpolation) {
        By by = new By();
        by.kind = kind;
        by.x = x;
        by.y = y;
        by.duration = duration;
        by.interpolation = interpolation;
        return by;
    }

    /**
     * Unlike libGDX, the action is not given its pool, so it is never freed back to it when it
     * finishes.
     */
    public static <T extends Action> T action(Class<T> type) { return Pools.obtain(type); }

    public static Action delay(float duration) {
        // These factories build new actions, whereas libGDX's take each from a pool.
        Delay d = new Delay();
        d.duration = duration;
        return d;
    }

    public static Action run(Runnable runnable) {
        Run r = new Run();
        r.runnable = runnable;
        return r;
    }

    public static SequenceAction sequence(Action... actions) {
        SequenceAction s = new SequenceAction();
        for (Action action : actions) s.addAction(action);
        return s;
    }

    public static Action forever(Action action) {
        Forever f = new Forever();
        f.action = action;
        return f;
    }

    public static TemporalAction moveBy(float x, float y, float duration, Interpolation interpolation) { return by(0, x, y, duration, interpolation); }

    /** Instant. */
    public static TemporalAction scaleBy(float x, float y) { return by(1, x, y, 0, null); }

    /** A full turn a second (the constants were compiled away, so these are a guess). */
    public static TemporalAction rotateBy() { return by(2, 360, 0, 1, null); }

    public static TemporalAction alpha(float alpha, float duration, Interpolation interpolation) {
        Alpha al = new Alpha();
        al.end = alpha;
        al.duration = duration;
        al.interpolation = interpolation;
        return al;
    }

    public static Action visible(boolean visible) {
        Visible v = new Visible();
        v.visible = visible;
        return v;
    }
}
