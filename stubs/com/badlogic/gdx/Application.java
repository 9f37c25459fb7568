// Plain stand-in for libGDX's Application: post runnables to the game thread, report the type.
package com.badlogic.gdx;

public interface Application extends a_2 {
    /** a = Android, f = iOS (the obfuscated constant names the code compares with). */
    enum ApplicationType { a, f }

    void postRunnable(Runnable r);

    default void a(Runnable r) { postRunnable(r); }

    ApplicationType c();
}
