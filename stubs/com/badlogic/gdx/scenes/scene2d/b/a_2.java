// Plain stand-in for a scene2d listener (obfuscated a_2) that ScrollPane is given: a() runs when the pane is touched.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class a_2 extends InputListener {
    public abstract void a();

    @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        a();
        return false;
    }
}
