// Plain stand-in for libGDX's TemporalAction: each act calls update(percent) after begin(), then end() once the
// duration has passed.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public class TemporalAction extends Action {
    public float duration;
    public Interpolation interpolation;
    public boolean reverse;
    private float time;
    private boolean began, complete;

    @Override public boolean act(float delta) {
        if (complete) return true;
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) percent = interpolation.apply(percent);
        if (reverse) percent = 1 - percent;
        update(percent);
        if (complete) end();
        return complete;
    }

    /**
     * libGDX makes this class abstract and update abstract; here update is empty, so a bare
     * TemporalAction only counts time.
     */
    public void update(float percent) {}

    public void begin() {}

    public void end() {}

    public void setDuration(float duration) { this.duration = duration; }

    public void setInterpolation(Interpolation interpolation) { this.interpolation = interpolation; }

    @Override public void restart() {
        time = 0;
        began = complete = false;
    }
}
