// Plain stand-in for libGDX's InputListener: real and obfuscated touch callbacks (a/b = touchDown/touchUp, a(4) = touchDragged).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener {
    boolean handle(InputEvent e) {
        Vector2 p = e.listenerActor.a(new Vector2(e.stageX, e.stageY));
        switch (e.type) {
            case touchDown:
                boolean r = touchDown(e, p.d, p.e, e.pointer, e.button);
                if (r && e.stage != null) e.stage.addTouchFocus(this, e.listenerActor, e.target, e.pointer, e.button);
                return r;
            case touchUp:
                touchUp(e, p.d, p.e, e.pointer, e.button);
                return true;
            default:
                touchDragged(e, p.d, p.e, e.pointer);
                return true;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return a(event, x, y, pointer, button); }

    public boolean a(InputEvent event, float x, float y, int pointer, int button) { return false; }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) { b(event, x, y, pointer, button); }

    public void b(InputEvent event, float x, float y, int pointer, int button) {}

    public void touchDragged(InputEvent event, float x, float y, int pointer) { a(event, x, y, pointer); }

    public void a(InputEvent event, float x, float y, int pointer) {}
}
