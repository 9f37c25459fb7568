// Plain stand-in for libGDX's Action: a = the actor, a(delta) = act (true when done).
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    public Actor a;

    public abstract boolean a(float delta);

    public void setActor(Actor actor) { a = actor; }

    public void restart() {}
}
