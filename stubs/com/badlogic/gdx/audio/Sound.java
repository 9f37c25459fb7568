// Plain stand-in for libGDX's Sound: play() / a() count plays, no sound is made.
package com.badlogic.gdx.audio;

public class Sound {
    private int plays;

    public long play() { return ++plays; }

    public long a() { return play(); }
}
