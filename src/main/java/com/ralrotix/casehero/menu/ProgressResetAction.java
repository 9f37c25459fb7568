/*
 * A timed action that empties the progress bar when it starts, then refills it from zero up to
 * amount over its duration.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class ProgressResetAction extends TemporalAction {
    final RankProgress rankProgress;
    final int amount;

    public ProgressResetAction(RankProgress rankProgress, int amount) {
        this.rankProgress = rankProgress;
        this.amount = amount;
    }

    @Override
    public final void begin() {
        rankProgress.progressBar.value=0;
    }

    @Override
    public final void update(float percent) {
        // The cast truncates, so amount 40 at percent 0.25 gives 10.
        rankProgress.progressBar.value = (int) (amount * percent);
    }
}
