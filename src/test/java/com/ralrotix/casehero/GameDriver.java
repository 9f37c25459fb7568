package com.ralrotix.casehero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.j;
import com.badlogic.gdx.k;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.h;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the device for tests and the start command: gives the package a signature (which does not
 * match the licence check's), starts AndroidLauncher, plays frames, reads the visible texts of the
 * current screen and touches controls through the input processor the game has set.
 */
public final class GameDriver {
    public final AndroidLauncher launcher;

    public GameDriver() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature("00")};
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    public CaseHeroGame game() {
        return launcher.gameContext;
    }

    /** Advances the main looper's clock frame by frame. */
    public void play(long millis) {
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** Plays until the main screen shows (the loading screen has handed over), at most a minute. */
    public void playToMainScreen() {
        for (int i = 0; i < 600 && game().getScreen() != game().screenManager; i++) {
            play(100);
        }
        play(500);
    }

    /** The main screen's stage while it shows, the stages that take input now, and the popup stage. */
    public List<h> stages() {
        List<h> stages = new ArrayList<>();
        if (game().getScreen() == game().screenManager) stages.add(game().screenManager.stage);
        k processor = Gdx.input.g();
        if (processor instanceof j) {
            j multiplexer = (j) processor;
            for (int i = 0; i < multiplexer.a.b; i++) {
                if (multiplexer.a.get(i) instanceof h && !stages.contains(multiplexer.a.get(i))) stages.add((h) multiplexer.a.get(i));
            }
        } else if (processor instanceof h && !stages.contains(processor)) {
            stages.add((h) processor);
        }
        if (!stages.contains(game().adController.stage)) stages.add(game().adController.stage);
        return stages;
    }

    /** The visible labels' texts (buttons' included), in the order the actor tree holds them. */
    public List<String> texts() {
        List<Label> labels = new ArrayList<>();
        for (h stage : stages()) collect(root(stage), labels);
        List<String> texts = new ArrayList<>();
        for (Label label : labels) {
            if (label.t.length() > 0) texts.add(label.t.toString());
        }
        return texts;
    }

    /** Touches down and up on the centre of the visible label with this text. */
    public void click(String text) {
        for (h stage : stages()) {
            List<Label> labels = new ArrayList<>();
            collect(root(stage), labels);
            for (Label label : labels) {
                if (label.t.toString().equals(text)) {
                    Vector2 p = label.a((Actor) null, new Vector2(label.j_3 / 2, label.k_3 / 2));
                    Viewport v = stage.b;
                    int x = (int) ((p.d - (v.a.a.a - v.b / 2)) * v.screenWidth / v.b);
                    int y = (int) (v.screenHeight - (p.e - (v.a.a.b - v.c / 2)) * v.screenHeight / v.c);
                    k processor = Gdx.input.g();
                    processor.a(x, y, 0, 0);
                    processor.b(x, y, 0, 0);
                    play(100);
                    return;
                }
            }
        }
        throw new AssertionError("no visible '" + text + "' in " + texts());
    }

    /** The visible actors of this type on the stages, in the order the actor tree holds them. */
    public <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (h stage : stages()) collectAll(root(stage), type, found);
        return found;
    }

    private static <T extends Actor> void collectAll(Actor actor, Class<T> type, List<T> found) {
        if (!actor.f_3) return;
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) for (int i = 0; i < ((Group) actor).s.b; i++) collectAll(((Group) actor).s.get(i), type, found);
    }

    /** Touches down and up on the centre of this actor (a control without a text), as click does. */
    public void click(Actor actor) {
        Vector2 p = actor.a((Actor) null, new Vector2(actor.j_3 / 2, actor.k_3 / 2));
        Viewport v = actor.a.b;
        int x = (int) ((p.d - (v.a.a.a - v.b / 2)) * v.screenWidth / v.b);
        int y = (int) (v.screenHeight - (p.e - (v.a.a.b - v.c / 2)) * v.screenHeight / v.c);
        Gdx.input.g().a(x, y, 0, 0);
        Gdx.input.g().b(x, y, 0, 0);
        play(100);
    }

    /** A finger on the game's view: a MotionEvent (ACTION_DOWN, _MOVE or _UP) at these screen pixels. */
    public void touch(int action, float x, float y) {
        android.view.ViewGroup content = launcher.findViewById(android.R.id.content);
        android.view.View view = ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Signs in through Settings' "Sign in" as the sign-in activity would (RESULT_OK), then plays a second. */
    public void signIn(String uid, String name) {
        click("Settings");
        click("Sign in");
        org.robolectric.shadows.ShadowActivity activity = shadowOf(launcher);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                com.firebase.ui.auth.IdpResponse.signIn(uid, name));
        play(1000);
    }

    /** The value at this path in the database replacement (maps and leaves), as a server would read it. */
    public Object read(String path) {
        final Object[] value = new Object[1];
        com.google.firebase.database.FirebaseDatabase.a().a(path).b(new com.google.firebase.database.ValueEventListener() {
            @Override public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) { value[0] = snapshot.a(); }
            @Override public void onCancelled(com.google.firebase.database.DatabaseError error) { }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    private static void collect(Actor actor, List<Label> labels) {
        if (!actor.f_3) return;
        if (actor instanceof Label) labels.add((Label) actor);
        if (actor instanceof Group) {
            Group group = (Group) actor;
            for (int i = 0; i < group.s.b; i++) collect(group.s.get(i), labels);
        }
    }

    private static Group root(h stage) {
        try {
            Field root = h.class.getDeclaredField("root");
            root.setAccessible(true);
            return (Group) root.get(stage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
