// Plain stand-in for libGDX's SequenceAction (obfuscated o): a(action) = addAction; runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.a_2;
import java.util.ArrayList;
import java.util.List;

public class o extends a_2 {
    private final List<Action> actions = new ArrayList<>();
    private int index;

    /** addAction */
    public void a(Action action) {
        actions.add(action);
        if (a != null) action.setActor(a);
    }

    @Override public boolean a(float delta) {
        if (index >= actions.size()) return true;
        if (actions.get(index).a(delta)) {
            if (a == null) return true;
            if (++index >= actions.size()) return true;
        }
        return false;
    }

    @Override public void setActor(Actor actor) {
        super.setActor(actor);
        for (Action action : actions) action.setActor(actor);
    }

    @Override public void restart() {
        index = 0;
        for (Action action : actions) action.restart();
    }
}
