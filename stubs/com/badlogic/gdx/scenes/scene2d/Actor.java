// Plain stand-in for libGDX's Actor: a = stage, b = parent, d_3 = actions, e_3 = touchable, f_3 = visible,
// h_3/i_3/j_3/k_3 = x/y/width/height, n/o = scaleX/Y, p = rotation, q_2 = color, r_2 = name. Draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;

public class Actor {
    public h a;
    public Group b;
    public final Array<Action> d_3 = new Array<>();
    final Array<InputListener> listeners = new Array<>();
    public i e_3 = i.a;
    public boolean f_3 = true;
    public float h_3, i_3, j_3, k_3, n = 1, o = 1, p;
    public final Color q_2 = new Color(1, 1, 1, 1);
    public String r_2;

    /** act: runs the actions; finished ones are removed. */
    public void a(float delta) {
        List<Action> now = new ArrayList<>();
        for (Action action : d_3) now.add(action);
        for (Action action : now) {
            if (action.a != this || !action.a(delta)) continue;
            if (d_3.removeValue(action, true)) action.setActor(null);
        }
    }

    public void act(float delta) { a(delta); }

    public void draw(Batch batch, float parentAlpha) {}

    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {}

    /** addListener */
    public boolean a(InputListener listener) {
        if (listeners.contains(listener, true)) return false;
        listeners.add(listener);
        return true;
    }

    public boolean addListener(InputListener listener) { return a(listener); }

    /** removeListener */
    public boolean b(InputListener listener) { return listeners.removeValue(listener, true); }

    /** addAction */
    public void a(Action action) {
        action.setActor(this);
        d_3.add(action);
    }

    public void addAction(Action action) { a(action); }

    /** removeAction */
    public void b(Action action) { if (d_3.removeValue(action, true)) action.setActor(null); }

    /** clearActions */
    public void b() {
        for (Action action : d_3) action.setActor(null);
        d_3.clear();
    }

    /** clearListeners */
    public void c() { listeners.clear(); }

    /** clear */
    public void d() { b(); c(); }

    /** remove from the parent */
    public boolean a() { return b != null && b.d(this); }

    public void setTouchable(i touchable) { e_3 = touchable; }

    /** setPosition */
    public void a(float x, float y) { h_3 = x; i_3 = y; }

    /** setX */
    public void b(float x) { h_3 = x; }

    /** setY */
    public void c(float y) { i_3 = y; }

    /** setWidth */
    public void d(float width) { c(width, k_3); }

    /** setHeight */
    public void e(float height) { c(j_3, height); }

    /** setSize */
    public void c(float width, float height) {
        if (j_3 == width && k_3 == height) return;
        j_3 = width;
        k_3 = height;
        sizeChanged();
    }

    public void setSize(float width, float height) { c(width, height); }

    /** setBounds */
    public void a(float x, float y, float width, float height) { a(x, y); c(width, height); }

    /** setOrigin: nothing is drawn or rotated here, so the origin is not kept. */
    public void d(float originX, float originY) {}

    /** clipBegin: nothing is drawn, so no scissor is pushed. */
    public boolean clipBegin() { return false; }

    public boolean j() { return clipBegin(); }

    protected void sizeChanged() {}

    void setStage(h stage) { a = stage; }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && e_3 != i.a || !f_3) return null;
        return x >= 0 && x < j_3 && y >= 0 && y < k_3 ? this : null;
    }

    /** stageToLocalCoordinates */
    public <V extends Vector2> V a(V v) {
        for (Actor c = this; c != null; c = c.b) { v.d -= c.h_3; v.e -= c.i_3; }
        return v;
    }

    /** localToAscendantCoordinates (null = stage) */
    public <V extends Vector2> V a(Actor ascendant, V v) {
        for (Actor c = this; c != null && c != ascendant; c = c.b) { v.d += c.h_3; v.e += c.i_3; }
        return v;
    }

    /** Fires the event here, then on each ancestor; true if a listener handled it. */
    boolean fire(InputEvent event) {
        event.target = this;
        for (Actor c = this; c != null; c = c.b) {
            event.listenerActor = c;
            List<InputListener> now = new ArrayList<>();
            for (InputListener l : c.listeners) now.add(l);
            for (InputListener l : now) if (l.handle(event)) event.handled = true;
        }
        return event.handled;
    }
}
