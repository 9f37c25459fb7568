// Plain stand-in for libGDX's Actor: position, size, actions, listeners and hit-testing. Draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;

public class Actor {
    public Stage stage;
    public Group parent;
    public final Array<Action> actions = new Array<>();
    final Array<InputListener> listeners = new Array<>();
    public Touchable touchable = Touchable.enabled;
    public boolean visible = true;
    public float x, y, width, height, scaleX = 1, scaleY = 1, rotation;
    public final Color color = new Color(1, 1, 1, 1);
    public String name;

    /** Runs the actions; finished ones are removed. */
    public void act(float delta) {
        List<Action> now = new ArrayList<>();
        for (Action action : actions) now.add(action);
        for (Action action : now) {
            if (action.actor != this || !action.act(delta)) continue;
            if (actions.removeValue(action, true)) action.setActor(null);
        }
    }

    public void draw(Batch batch, float parentAlpha) {}

    public boolean addListener(InputListener listener) {
        if (listeners.contains(listener, true)) return false;
        listeners.add(listener);
        return true;
    }

    public boolean removeListener(InputListener listener) { return listeners.removeValue(listener, true); }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void removeAction(Action action) { if (actions.removeValue(action, true)) action.setActor(null); }

    public void clearActions() {
        for (Action action : actions) action.setActor(null);
        actions.clear();
    }

    public void clearListeners() { listeners.clear(); }

    public void clear() { clearActions(); clearListeners(); }

    /** Removes it from the parent. */
    public boolean remove() { return parent != null && parent.removeActor(this); }

    public void setTouchable(Touchable touchable) { this.touchable = touchable; }

    public void setPosition(float x, float y) { this.x = x; this.y = y; }

    public void setX(float x) { this.x = x; }

    public void setY(float y) { this.y = y; }

    public void setWidth(float width) { setSize(width, height); }

    public void setHeight(float height) { setSize(width, height); }

    public void setSize(float width, float height) {
        if (this.width == width && this.height == height) return;
        this.width = width;
        this.height = height;
        sizeChanged();
    }

    public void setBounds(float x, float y, float width, float height) { setPosition(x, y); setSize(width, height); }

    /** Nothing is drawn or rotated here, so the origin is not kept. */
    public void setOrigin(float originX, float originY) {}

    /** Nothing is drawn, so no scissor is pushed. */
    public boolean clipBegin() { return false; }

    protected void sizeChanged() {}

    void setStage(Stage stage) { this.stage = stage; }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /**
     * Only positions are subtracted, walking up through the root, whereas libGDX also undoes each
     * actor's scale and rotation.
     */
    public <V extends Vector2> V stageToLocalCoordinates(V v) {
        for (Actor c = this; c != null; c = c.parent) { v.x -= c.x; v.y -= c.y; }
        return v;
    }

    /** A null ascendant is the stage. */
    public <V extends Vector2> V localToAscendantCoordinates(Actor ascendant, V v) {
        // Positions alone are added, whereas libGDX also applies each actor's scale and rotation
        // on the way up.
        for (Actor c = this; c != null && c != ascendant; c = c.parent) { v.x += c.x; v.y += c.y; }
        return v;
    }

    /** Fires the event here, then on each ancestor; true if a listener handled it. */
    boolean fire(InputEvent event) {
        event.target = this;
        // Unlike libGDX, there is no capture phase and no stopping, so every ancestor's listeners
        // run in turn, from this actor up.
        for (Actor c = this; c != null; c = c.parent) {
            event.listenerActor = c;
            List<InputListener> now = new ArrayList<>();
            for (InputListener l : c.listeners) now.add(l);
            for (InputListener l : now) if (l.handle(event)) event.handled = true;
        }
        return event.handled;
    }
}
