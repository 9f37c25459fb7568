/*
 * Drives the whole game inside Robolectric for the tests and the start command. The constructor
 * must run first, because the clock and the package signature have to be set before the launcher
 * activity is built. After that, play advances the main looper in 16 ms steps, and stages, actors
 * and texts walk the visible actor trees. click and at turn an actor's centre into screen pixels
 * for the current input processor. read, answer and map reach the database and backend the game
 * uses, so a test can see or change what a server would.
 */
package com.ralrotix.casehero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the device for tests and the start command: sets its clock, gives the package a signature
 * (which does not match the licence check's), starts AndroidLauncher, plays frames, reads the visible texts of the
 * current screen and touches controls through the input processor the game has set.
 */
public final class GameDriver {
    /**
     * The activity built in the constructor; game() reads the game from its gameContext.
     */
    public final AndroidLauncher launcher;

    public GameDriver() {
        // The device's wall clock: the game and the servers read it (robolectric.properties instruments both), and frames advance it.
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        Application app = RuntimeEnvironment.getApplication();
        // The package info is changed through the shadow, so the signature is in place before the
        // launcher starts.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature("00")};
        // setup takes the activity through its start-up lifecycle before the constructor returns.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    public CaseHeroGame game() {
        return launcher.gameContext;
    }

    /** Advances the main looper's clock frame by frame. */
    public void play(long millis) {
        // Each step idles 16 ms, so play(100) runs seven steps (t = 0 to 96) and advances 112 ms;
        // any positive millis is rounded up to whole steps.
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** Plays until the main screen shows (the loading screen has handed over), at most a minute. */
    public void playToMainScreen() {
        // The check runs before each step, so the loop stops as soon as the main screen is
        // current. Its 600 calls of play(100) bound it at about 67 s of device time.
        for (int i = 0; i < 600 && game().getScreen() != game().mainScreen; i++) {
            play(100);
        }
        // The extra half second runs after the hand-over, and also when the bound was reached
        // without one.
        play(500);
    }

    /** The main screen's stage while it shows, the stages that take input now, and the popup stage. */
    public List<Stage> stages() {
        List<Stage> stages = new ArrayList<>();
        // The main screen's stage comes first, and only while it is the current screen.
        if (game().getScreen() == game().mainScreen) stages.add(game().mainScreen.stage);
        InputProcessor processor = Gdx.input.getInputProcessor();
        if (processor instanceof InputMultiplexer) {
            InputMultiplexer multiplexer = (InputMultiplexer) processor;
            for (int i = 0; i < multiplexer.processors.size; i++) {
                // Stages in the multiplexer are added in its order, and a stage already listed is
                // skipped so no actor is visited twice.
                if (multiplexer.processors.get(i) instanceof Stage && !stages.contains(multiplexer.processors.get(i))) stages.add((Stage) multiplexer.processors.get(i));
            }
        } else if (processor instanceof Stage && !stages.contains(processor)) {
            stages.add((Stage) processor);
        }
        // The popup stage is always added last, whether or not it takes input.
        if (!stages.contains(game().popupManager.stage)) stages.add(game().popupManager.stage);
        return stages;
    }

    /** The visible labels' texts (buttons' included), in the order the actor tree holds them. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : actors(Label.class)) {
            // Empty labels are skipped, so the list holds only texts a player could read.
            if (label.text.length() > 0) texts.add(label.text.toString());
        }
        return texts;
    }

    /** Touches down and up on the centre of the visible label with this text. */
    public void click(String text) {
        for (Label label : actors(Label.class)) {
            if (label.text.toString().equals(text)) {
                click(label);
                return;
            }
        }
        // The first matching label in tree order is clicked. If there is none, the error lists the
        // visible texts so the screen's contents show in the failure.
        throw new AssertionError("no visible '" + text + "' in " + texts());
    }

    /** The visible actors of this type on the stages, in the order the actor tree holds them. */
    public <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Stage stage : stages()) collectAll(root(stage), type, found);
        return found;
    }

    private static <T extends Actor> void collectAll(Actor actor, Class<T> type, List<T> found) {
        // An invisible actor hides its whole subtree, because its children are never visited.
        if (!actor.visible) return;
        if (type.isInstance(actor)) found.add(type.cast(actor));
        // Groups are walked depth first in their children's order, so a parent comes before its
        // children.
        if (actor instanceof Group) for (int i = 0; i < ((Group) actor).children.size; i++) collectAll(((Group) actor).children.get(i), type, found);
    }

    /** Touches down and up on the centre of this actor (a control without a text), as click does. */
    public void click(Actor actor) {
        int[] p = at(actor, actor.width / 2, actor.height / 2);
        // The touch goes to whichever processor is current, with pointer 0 and button 0, down and
        // then up at the same pixel.
        Gdx.input.getInputProcessor().touchDown(p[0], p[1], 0, 0);
        Gdx.input.getInputProcessor().touchUp(p[0], p[1], 0, 0);
        // The 100 ms of frames let the game act on the touch before the caller reads the screen.
        play(100);
    }

    /** Screen coordinates (y down) of this point of the actor. */
    public int[] at(Actor actor, float x, float y) {
        // A null ascendant converts all the way up to the root, which gives stage coordinates.
        Vector2 p = actor.localToAscendantCoordinates((Actor) null, new Vector2(x, y));
        Viewport v = actor.stage.viewport;
        // Stage units are shifted by the camera's lower-left corner, scaled to pixels and flipped
        // in y. For example, with a 480 by 800 world on a 960 by 1600 screen and the camera
        // centred, stage point (100, 200) becomes pixel (200, 1200).
        return new int[] {(int) ((p.x - (v.camera.position.x - v.worldWidth / 2)) * v.screenWidth / v.worldWidth),
                (int) (v.screenHeight - (p.y - (v.camera.position.y - v.worldHeight / 2)) * v.screenHeight / v.worldHeight)};
    }

    /** Touches this field (or the control that opens one) and types the text through the input processor. */
    public void type(Actor field, String text) {
        click(field);
        // Each character reaches the current processor as keyTyped, after click has already played
        // its frames.
        for (char c : text.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
    }

    /** A finger on the game's view: a MotionEvent (ACTION_DOWN, _MOVE or _UP) at these screen pixels. */
    public void touch(int action, float x, float y) {
        android.view.ViewGroup content = launcher.findViewById(android.R.id.content);
        // The game's view is taken as the first child of the first child of the content view.
        android.view.View view = ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Signs in through Settings' "Sign in" as the sign-in activity would (RESULT_OK), then plays a second. */
    public void signIn(String uid, String name) {
        click("Settings");
        click("Sign in");
        org.robolectric.shadows.ShadowActivity activity = shadowOf(launcher);
        // The started intent must exist, so the two clicks must have started the sign-in activity.
        // The result it receives carries RESULT_OK and the response that IdpResponse.signIn
        // builds.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                com.firebase.ui.auth.IdpResponse.signIn(uid, name));
        play(1000);
    }

    /** A first start, the consent answered yes, played until the music player has settled. */
    public static GameDriver agreed() {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        d.play(3500);
        return d;
    }

    /** A first start, agreed, with no ad break due, signed in past the EULA notice and the daily reward. */
    public static GameDriver signedIn(String uid, String name) {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        // Pushing the next ad time to Long.MAX_VALUE keeps any interstitial countdown from showing
        // during the sign-in steps.
        d.game().backend.adManager.nextAdTime = Long.MAX_VALUE;
        d.signIn(uid, name);
        // These two clicks answer the notices that sign-in queued: OK first, then Confirm.
        d.click("OK");
        d.click("Confirm");
        return d;
    }

    /** The value at this path in the database replacement (maps and leaves), as a server would read it. */
    public Object read(String path) {
        // The driver itself marks "no answer yet", so a null value for a missing path can be told
        // apart from a listener that never ran.
        final Object[] value = {this};
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(com.google.firebase.database.DatabaseError error) { }
        });
        // Idling the main looper delivers the single value event. onCancelled leaves the mark in
        // place, so a cancelled read also ends in the error below.
        ShadowLooper.idleMainLooper();
        if (value[0] == this) throw new AssertionError("no answer for " + path);
        return value[0];
    }

    /** The one delivery (items, msg) waiting in this player's receivalChannel, as a server sent it. */
    public Map<?, ?> delivery(String uid) {
        // The channel is read as a map of deliveries and its first value is returned; with nothing
        // waiting, read gives null and the call fails.
        return (Map<?, ?>) ((Map<?, ?>) read("receivalChannel/" + uid)).values().iterator().next();
    }

    /** Waits until the saves queued so far are written. */
    public void flush() {
        try {
            // An empty task is submitted behind the queued saves, and get blocks until it has run.
            // Any exception from the wait becomes an AssertionError, so the test fails.
            game().gameState.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The item ids in the inventory save, once the queued writes have run. */
    public List<Integer> savedIds() {
        flush();
        List<Integer> ids = new ArrayList<>();
        for (com.ralrotix.casehero.backend.entities.InvItemData item : game().gameState.inventory.getItems()) ids.add(item.getId());
        return ids;
    }

    /** Answers a backend call in the backend's place (a failure, a late reply): true if it did, false to hand it on. */
    public interface Answer {
        boolean answer(com.ralrotix.casehero.backend.DatabaseManager.DatabaseApi backend, Object[] args);
    }

    /** Puts the answer in front of the game's backend calls of this name, as a failing or slow connection answers them; returns the backend. */
    public com.ralrotix.casehero.backend.DatabaseManager.DatabaseApi answer(final String method, final Answer answer) {
        final com.ralrotix.casehero.backend.DatabaseManager.DatabaseApi backend = game().backend.api;
        // The proxy takes the place of the api field. A call with the given method name goes to
        // the answer first, and if that returns true the call returns null without reaching the
        // backend. All other calls, and any the answer declines, go to the saved backend by
        // reflection.
        game().backend.api = (com.ralrotix.casehero.backend.DatabaseManager.DatabaseApi) java.lang.reflect.Proxy.newProxyInstance(
                backend.getClass().getClassLoader(), new Class<?>[] {com.ralrotix.casehero.backend.DatabaseManager.DatabaseApi.class},
                (proxy, m, args) -> m.getName().equals(method) && answer.answer(backend, args) ? null : m.invoke(backend, args));
        // The wrapped backend is returned so a test can call it directly. Calling answer again
        // wraps the current proxy, so answers stack with the newest consulted first.
        return backend;
    }

    /** A map of these keys and values, as a client or server writes it. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // kv alternates keys and values; an odd count fails with an index error on the last key's
        // missing value.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Group root(Stage stage) {
        try {
            // The root group is read by reflection from the Stage field of that name, and a failed
            // read is rethrown as IllegalStateException.
            Field root = Stage.class.getDeclaredField("root");
            root.setAccessible(true);
            return (Group) root.get(stage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
