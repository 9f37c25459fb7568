// Plain stand-in for libGDX's Sound: play() / a() count plays, no sound is made.
package com.badlogic.gdx.audio;

public class Sound {
    public final String fileName;
    public int plays;

    public Sound(String fileName) { this.fileName = fileName; }

    public long play() { return ++plays; }

    public long a() { return play(); }
}
