/*
 * A timed scene2d action that moves the progress bar value linearly from startValue to startValue
 * plus delta over its duration.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class ProgressFillAction extends TemporalAction {
    final RankProgress rankProgress;
    final int startValue;
    final int delta;

    public ProgressFillAction(RankProgress rankProgress, int startValue, int delta) {
        this.rankProgress = rankProgress;
        this.startValue = startValue;
        this.delta = delta;
    }

    @Override
    public final void update(float percent) {
        // The product is truncated toward zero: start 20, delta 30 and percent 0.5 give 35.
        rankProgress.progressBar.value = startValue + (int) (delta * percent);
    }
}
