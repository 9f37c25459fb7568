/*
 * A timed action that sets the progress bar value along a straight line from startValue to
 * startValue plus delta as its duration runs.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class ProgressFillAction2 extends TemporalAction {
    final RankProgress rankProgress;
    final int startValue;
    final int delta;

    public ProgressFillAction2(RankProgress rankProgress, int startValue, int delta) {
        this.rankProgress = rankProgress;
        this.startValue = startValue;
        this.delta = delta;
    }

    @Override
    public final void update(float percent) {
        // Truncated toward zero: start 10, delta 7 and percent 0.5 give 10 + 3 = 13.
        rankProgress.progressBar.value = startValue + (int) (delta * percent);
    }
}
