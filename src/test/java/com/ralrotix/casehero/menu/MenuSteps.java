package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.firebase.ui.auth.IdpResponse;
import com.ralrotix.casehero.GameDriver;

import java.util.ArrayList;
import java.util.List;

/** Steps the menu tests share: start, sign in, touch an actor, read what was saved. */
final class MenuSteps {
    static GameDriver start() {
        GameDriver d = new GameDriver();
        d.playToMainScreen();
        d.click("YES, I AGREE");
        d.play(500);
        return d;
    }

    /** Signs in as the sign-in flow would, then accepts the terms and the daily reward. */
    static void signIn(GameDriver d) {
        IdpResponse.signIn("u1", "Ann");
        d.play(2000);
        d.click("OK");
        d.click("Confirm");
        d.play(2000);
    }

    /** A MainScreen field that is not public (the screens it holds). */
    static Object screen(GameDriver d, String name) {
        try {
            java.lang.reflect.Field f = d.game().screenManager.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(d.game().screenManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screen coordinates (y down) of a point in the actor. */
    static int[] at(GameDriver d, Actor actor, float x, float y) {
        Vector2 p = actor.a((Actor) null, new Vector2(x, y));
        Viewport v = d.game().screenManager.stage.b;
        return new int[] {(int) ((p.d - (v.a.a.a - v.b / 2)) * v.screenWidth / v.b),
                (int) (v.screenHeight - (p.e - (v.a.a.b - v.c / 2)) * v.screenHeight / v.c)};
    }

    static void tap(GameDriver d, Actor actor) {
        int[] p = at(d, actor, 5, 5);
        Gdx.input.g().a(p[0], p[1], 0, 0);
        Gdx.input.g().b(p[0], p[1], 0, 0);
    }

    /** The saved inventory's item ids, once the queued saves have run. */
    static List<Integer> savedIds(GameDriver d) throws Exception {
        d.game().gameState.executor.submit(() -> { }).get();
        List<Integer> ids = new ArrayList<>();
        for (com.ralrotix.casehero.backend.entities.InvItemData item : d.game().gameState.inventory.getItems()) ids.add(item.getId());
        return ids;
    }
}
