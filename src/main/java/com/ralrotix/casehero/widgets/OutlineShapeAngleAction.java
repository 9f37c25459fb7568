/*
 * Tweens an OutlineShape's angle linearly from the value it had when this action was built to
 * target; because the start is read in the constructor, any change made before the first act is
 * skipped over.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class OutlineShapeAngleAction extends TemporalAction {
    final OutlineShape shape;
    final float target;
    private float startAngle, delta;

    public OutlineShapeAngleAction(OutlineShape shape, float target) {
        this.shape = shape;
        this.target = target;
        startAngle = shape.angleOffset;
        delta = target - startAngle;
    }

    @Override
    public void update(float percent) {
        shape.setAngle(startAngle + percent * delta);
    }
}
