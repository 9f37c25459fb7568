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
