// Plain stand-in for libGDX's Action: act(delta) is true when done.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    public Actor actor;

    public abstract boolean act(float delta);

    /**
     * Unlike libGDX, this sets no target and frees nothing to a pool.
     */
    public void setActor(Actor actor) { this.actor = actor; }

    public void restart() {}
}
