// Plain stand-in for libGDX's ClickListener: a touch up over the actor (a hit below it or within the 14 px tap square of the touch down) calls clicked(..).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
    private int pressedPointer = -1;
    private float downX, downY;

    @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Any button and any new touch count here; libGDX's ClickListener takes only the left
        // button and ignores touches while pressed.
        pressedPointer = pointer;
        downX = x;
        downY = y;
        return true;
    }

    @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        Actor actor = event.listenerActor;
        Actor hit = actor.hit(x, y, true);
        while (hit != null && hit != actor) hit = hit.parent;
        if (hit == null && (Math.abs(x - downX) >= 14 || Math.abs(y - downY) >= 14)) return;
        clicked(event, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {}
}
