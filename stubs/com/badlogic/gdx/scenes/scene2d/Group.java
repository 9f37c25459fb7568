// Plain stand-in for libGDX's Group: holds and acts its children.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.SnapshotArray;
import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    public final SnapshotArray<Actor> children = new SnapshotArray<>();

    public void addActor(Actor actor) {
        // An actor already in this group is moved to the end and loses its focus here, where
        // libGDX leaves it in place.
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.add(actor);
        actor.parent = this;
        actor.setStage(stage);
        childrenChanged();
    }

    public boolean removeActor(Actor actor) {
        if (!children.removeValue(actor, true)) return false;
        if (stage != null) stage.forget(actor);
        actor.parent = null;
        actor.setStage(null);
        childrenChanged();
        return true;
    }

    protected void clearChildren() {
        for (Actor c : children()) removeActor(c);
    }

    /** Actions, listeners and children. */
    @Override public void clear() {
        super.clear();
        clearChildren();
    }

    protected void childrenChanged() {}

    private List<Actor> children() {
        List<Actor> now = new ArrayList<>();
        for (Actor c : children) now.add(c);
        return now;
    }

    @Override public void act(float delta) {
        super.act(delta);
        for (Actor c : children()) if (c.parent == this) c.act(delta);
    }

    @Override void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor c : children) c.setStage(stage);
    }

    @Override public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable == Touchable.disabled || !visible) return null;
        for (int n = children.size - 1; n >= 0; n--) {
            Actor c = children.get(n), hit = c.hit(x - c.x, y - c.y, touchable);
            if (hit != null) return hit;
        }
        return touchable && this.touchable == Touchable.childrenOnly ? null : super.hit(x, y, touchable);
    }

    /** Lays out every widget below this group (the stand-in's draw-time validation). */
    protected void validateChildren() {
        for (Actor c : children()) {
            if (c instanceof com.badlogic.gdx.scenes.scene2d.utils.Layout) ((com.badlogic.gdx.scenes.scene2d.utils.Layout) c).validate();
            else if (c instanceof Group) ((Group) c).validateChildren();
        }
    }
}
