// Plain stand-in for libGDX's Group: s = children; c(actor) = addActor, d(actor) = removeActor; acts its children.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.af;
import java.util.ArrayList;
import java.util.List;

public class Group extends b_2 {
    public final af<Actor> s = new af<>();

    /** addActor */
    public void c(Actor actor) {
        if (actor.b != null) actor.b.d(actor);
        s.add(actor);
        actor.b = this;
        actor.setStage(a);
        childrenChanged();
    }

    /** removeActor */
    public boolean d(Actor actor) {
        if (!s.removeValue(actor, true)) return false;
        if (a != null) a.forget(actor);
        actor.b = null;
        actor.setStage(null);
        childrenChanged();
        return true;
    }

    protected void clearChildren() {
        for (Actor c : children()) d(c);
    }

    /** clear: actions, listeners and children */
    @Override public void d() {
        super.d();
        clearChildren();
    }

    protected void childrenChanged() {}

    private List<Actor> children() {
        List<Actor> now = new ArrayList<>();
        for (Actor c : s) now.add(c);
        return now;
    }

    @Override public void a(float delta) {
        super.a(delta);
        for (Actor c : children()) if (c.b == this) c.a(delta);
    }

    @Override void setStage(h stage) {
        super.setStage(stage);
        for (Actor c : s) c.setStage(stage);
    }

    @Override public Actor hit(float x, float y, boolean touchable) {
        if (touchable && e_3 == i.b || !f_3) return null;
        for (int n = s.b - 1; n >= 0; n--) {
            Actor c = s.get(n), hit = c.hit(x - c.h_3, y - c.i_3, touchable);
            if (hit != null) return hit;
        }
        return touchable && e_3 == i.c ? null : super.hit(x, y, touchable);
    }

    /** Lays out every widget below this group (the stand-in's draw-time validation). */
    protected void validateChildren() {
        for (Actor c : children()) {
            if (c instanceof com.badlogic.gdx.scenes.scene2d.utils.Layout) ((com.badlogic.gdx.scenes.scene2d.utils.Layout) c).m_();
            else if (c instanceof Group) ((Group) c).validateChildren();
        }
    }
}
