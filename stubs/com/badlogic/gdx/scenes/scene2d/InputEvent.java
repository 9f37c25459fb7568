// Plain stand-in for libGDX's InputEvent: type, stage coordinates, pointer/button, target and listener actor.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
    /**
     * libGDX also has key, scroll, enter and exit types.
     */
    public enum Type { touchDown, touchUp, touchDragged }

    public Type type;
    public float stageX, stageY;
    public int pointer, button;
    public Actor target, listenerActor;
    public Stage stage;
    public boolean handled;
}
