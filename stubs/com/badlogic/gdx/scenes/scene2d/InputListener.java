// Plain stand-in for libGDX's InputListener: the touch callbacks.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener {
    boolean handle(InputEvent e) {
        Vector2 p = e.listenerActor.stageToLocalCoordinates(new Vector2(e.stageX, e.stageY));
        switch (e.type) {
            case touchDown:
                boolean r = touchDown(e, p.x, p.y, e.pointer, e.button);
                if (r && e.stage != null) e.stage.addTouchFocus(this, e.listenerActor, e.target, e.pointer, e.button);
                return r;
            case touchUp:
                touchUp(e, p.x, p.y, e.pointer, e.button);
                return true;
            // Any event type other than touchDown and touchUp reaches touchDragged here, while
            // libGDX routes each type to its own callback.
            default:
                touchDragged(e, p.x, p.y, e.pointer);
                return true;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return false; }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {}

    public void touchDragged(InputEvent event, float x, float y, int pointer) {}
}
