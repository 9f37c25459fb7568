// Plain stand-in for libGDX's ClickListener: a touch down and up over the same actor calls clicked(..) and b(..).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
    private int pressedPointer = -1;

    @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        pressedPointer = pointer;
        return true;
    }

    @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        Actor actor = event.listenerActor;
        if (x < 0 || y < 0 || x >= actor.j_3 || y >= actor.k_3) return;
        clicked(event, x, y);
        b(event, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {}

    /** clicked (obfuscated name) */
    public void b(InputEvent event, float x, float y) {}
}
