// Plain stand-in for libGDX's Stage under its obfuscated name h (holds the code): b = viewport; an InputProcessor
// that hit-tests the actor tree and fires InputEvents (touch focus for touchUp/dragged); draw only lays out.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.viewport.Viewport;
import java.util.ArrayList;
import java.util.List;

public class h implements InputProcessor {
    private static final class Focus {
        InputListener listener;
        Actor listenerActor, target;
        int pointer, button;
    }

    public final Viewport b;
    final Group root = new Group();
    private final List<Focus> focuses = new ArrayList<>();
    private Actor keyboardFocus;

    public h(Viewport viewport) {
        b = viewport;
        root.setStage(this);
        if (Gdx.graphics != null) viewport.a(Gdx.graphics.b(), Gdx.graphics.c(), true);
    }

    public h(Viewport viewport, Batch batch) { this(viewport); }

    /** addActor */
    public void a(Actor actor) { root.c(actor); }

    /** addListener (on the root) */
    public boolean a(InputListener listener) { return root.a(listener); }

    /** removeListener */
    public boolean b(InputListener listener) { return root.b(listener); }

    /** setKeyboardFocus */
    public void b(Actor actor) { keyboardFocus = actor; }

    /** act(delta) */
    public void a(float delta) {
        root.a(delta);
        a();
    }

    /** act() with the frame delta */
    public void b() { a(Math.min(Gdx.graphics == null ? 0 : Gdx.graphics.getDeltaTime(), 1 / 30f)); }

    /** draw: nothing is drawn; widgets are laid out as a real draw would. */
    public void a() {
        root.c(b.b, b.c);
        root.validateChildren();
    }

    /** clear: touch focus dropped, every actor (and root listener) removed */
    public void c() { focuses.clear(); root.d(); }

    /** dispose */
    public void d() { root.d(); }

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
        for (; a != null; a = a.b) if (a == ancestor) return true;
        return false;
    }

    private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        Vector2 p = new Vector2(screenX, screenY);
        b.unproject(p);
        InputEvent e = new f();
        e.type = type;
        e.stage = this;
        e.stageX = p.d;
        e.stageY = p.e;
        e.pointer = pointer;
        e.button = button;
        return e;
    }

    /** touchDown */
    @Override public boolean a(int screenX, int screenY, int pointer, int button) {
        InputEvent e = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        a();
        Actor target = root.hit(e.stageX, e.stageY, true);
        if (target instanceof TextField) keyboardFocus = target;
        return (target == null ? root : target).fire(e);
    }

    /** touchUp */
    @Override public boolean b(int screenX, int screenY, int pointer, int button) {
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
        if (!(keyboardFocus instanceof TextField)) return false;
        ((TextField) keyboardFocus).type(character);
        return true;
    }

    /** keyDown */
    @Override public boolean a(int keycode) { return false; }

    /** keyUp */
    @Override public boolean b(int keycode) { return false; }

    @Override public boolean mouseMoved(int screenX, int screenY) { return false; }

    /** scrolled */
    @Override public boolean c(int amount) { return false; }
}
