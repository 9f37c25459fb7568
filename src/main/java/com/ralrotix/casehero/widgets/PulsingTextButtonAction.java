package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

final class PulsingTextButtonAction extends TemporalAction {
    private float startWidth;
    final PulsingTextButtonActionPool pool;

    PulsingTextButtonAction(PulsingTextButtonActionPool pool) {
        this.pool = pool;
    }

    @Override
    public void begin() {
        // update() casts actor to PulsingTextButton, so this action works only when actor holds one.
        // The sweep begins at half the button width, where the collapsed bar rests.
        startWidth = actor.width / 2;
    }

    @Override
    public void update(float percent) {
        ((PulsingTextButton) actor).animatedWidth = startWidth + (actor.width - startWidth) * percent;
    }
}
