/*
 * Sweeps an OutlineShape's angle from 0 to 359.9998 over the action's duration, starting again
 * from 0 on each run.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class OutlineShapeSpinAction extends TemporalAction {
    final OutlineShape shape;

    public OutlineShapeSpinAction(OutlineShape shape) {
        this.shape = shape;
    }

    @Override
    public void update(float percent) {
        shape.setAngle(percent * 359.9998f);
    }
}
