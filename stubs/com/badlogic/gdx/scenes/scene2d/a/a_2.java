// Plain stand-in for libGDX's Actions under its obfuscated name a_2: the factories of Actions, plus a(runnable) = run,
// a() = rotateBy (a full turn a second; the constants were compiled away, so these are a guess).
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class a_2 extends Actions {
    public static com.badlogic.gdx.scenes.scene2d.a_2 a(Runnable runnable) { return run(runnable); }

    public static TemporalAction a() { return by(2, 360, 0, 1, null); }
}
