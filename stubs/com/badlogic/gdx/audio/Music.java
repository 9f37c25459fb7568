// Plain stand-in for libGDX's Music: play, stop, pause and isPlaying; no sound is made.
package com.badlogic.gdx.audio;

public class Music {
    private boolean playing;

    public void play() { playing = true; }

    public void stop() { playing = false; }

    public boolean isPlaying() { return playing; }

    public void pause() { playing = false; }
}
