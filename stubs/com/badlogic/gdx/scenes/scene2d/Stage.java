// Plain stand-in for libGDX's Stage: an InputProcessor that hit-tests the actor tree and fires InputEvents (touch
// focus for touchUp/dragged); draw only lays out.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.util.ArrayList;
import java.util.List;

public class Stage implements InputProcessor {
    private static final class Focus {
        InputListener listener;
        Actor listenerActor, target;
        int pointer, button;
    }

    public final Viewport viewport;
    final Group root = new Group();
    private final List<Focus> focuses = new ArrayList<>();
    private Actor keyboardFocus;

    public Stage(Viewport viewport) {
        this.viewport = viewport;
        root.setStage(this);
        if (Gdx.graphics != null) viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    /**
     * The batch is ignored, since nothing is drawn.
     */
    public Stage(Viewport viewport, Batch batch) { this(viewport); }

    public void addActor(Actor actor) { root.addActor(actor); }

    /** On the root. */
    public boolean addListener(InputListener listener) { return root.addListener(listener); }

    public boolean removeListener(InputListener listener) { return root.removeListener(listener); }

    public void setKeyboardFocus(Actor actor) { keyboardFocus = actor; }

    public void act(float delta) {
        root.act(delta);
        // Unlike libGDX, acting here also lays out the widgets, as draw does.
        draw();
    }

    /** With the frame delta. */
    public void act() { act(Math.min(Gdx.graphics == null ? 0 : Gdx.graphics.getDeltaTime(), 1 / 30f)); }

    /** Nothing is drawn; widgets are laid out as a real draw would. */
    public void draw() {
        root.setSize(viewport.worldWidth, viewport.worldHeight);
        root.validateChildren();
    }

    /** Touch focus dropped, every actor (and root listener) removed. */
    public void clear() { focuses.clear(); root.clear(); }

    public void dispose() { root.clear(); }

    void addTouchFocus(InputListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        Focus f = new Focus();
        f.listener = listener;
        f.listenerActor = listenerActor;
        f.target = target;
        f.pointer = pointer;
        f.button = button;
        focuses.add(f);
    }

    /** Drops the touch and keyboard focus held by a removed actor or its descendants. */
    void forget(Actor actor) {
        focuses.removeIf(f -> below(f.listenerActor, actor) || below(f.target, actor));
        if (below(keyboardFocus, actor)) keyboardFocus = null;
    }

    private static boolean below(Actor a, Actor ancestor) {
        for (; a != null; a = a.parent) if (a == ancestor) return true;
        return false;
    }

    private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        Vector2 p = new Vector2(screenX, screenY);
        viewport.unproject(p);
        InputEvent e = new InputEvent();
        e.type = type;
        e.stage = this;
        e.stageX = p.x;
        e.stageY = p.y;
        e.pointer = pointer;
        e.button = button;
        return e;
    }

    @Override public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        InputEvent e = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        // Lays out first so hit-testing sees current bounds, whereas libGDX's touchDown does no
        // layout.
        draw();
        Actor target = root.hit(e.stageX, e.stageY, true);
        if (target instanceof TextField) keyboardFocus = target;
        return (target == null ? root : target).fire(e);
    }

    @Override public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocuses(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
    }

    @Override public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocuses(InputEvent.Type.touchDragged, screenX, screenY, pointer, -1);
    }

    /** Hands the event to the listeners holding the pointer's touch focus; a touchUp (of that button) drops the focus. */
    private boolean toFocuses(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        boolean any = false;
        for (Focus f : new ArrayList<>(focuses)) {
            if (f.pointer != pointer || type == InputEvent.Type.touchUp && (f.button != button || !focuses.remove(f))) continue;
            InputEvent e = event(type, screenX, screenY, pointer, f.button);
            e.target = f.target;
            e.listenerActor = f.listenerActor;
            f.listener.handle(e);
            any = true;
        }
        return any;
    }

    @Override public boolean keyTyped(char character) {
        // libGDX fires a keyTyped event at the focused actor's listeners, whereas here only a
        // focused TextField gets the character, by a direct call.
        if (!(keyboardFocus instanceof TextField)) return false;
        ((TextField) keyboardFocus).type(character);
        return true;
    }

    /**
     * These four always return false and reach no actor, whereas libGDX fires key, scroll and
     * mouse-moved events into the tree.
     */
    @Override public boolean keyDown(int keycode) { return false; }

    @Override public boolean keyUp(int keycode) { return false; }

    @Override public boolean mouseMoved(int screenX, int screenY) { return false; }

    @Override public boolean scrolled(int amount) { return false; }
}
