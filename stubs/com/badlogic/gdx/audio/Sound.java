// Plain stand-in for libGDX's Sound: play() counts plays, no sound is made.
package com.badlogic.gdx.audio;

public class Sound {
    private int plays;

    /**
     * Returns a running play count, not an id for the playing instance as in libGDX.
     */
    public long play() { return ++plays; }

}
