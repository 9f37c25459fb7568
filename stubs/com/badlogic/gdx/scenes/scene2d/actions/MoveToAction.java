// Plain stand-in for libGDX's MoveToAction.
package com.badlogic.gdx.scenes.scene2d.actions;


public class MoveToAction extends TemporalAction {
    /**
     * Unlike libGDX, there is no alignment setting.
     */
    public float endX, endY;
    private float startX, startY;

    @Override public void begin() {
        startX = actor.x;
        startY = actor.y;
    }

    @Override public void update(float percent) { actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent); }
}
