// Plain stand-in for libGDX's Application: post runnables to the game thread, report the type.
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType { Android, iOS }

    void postRunnable(Runnable r);

    ApplicationType getType();
}
