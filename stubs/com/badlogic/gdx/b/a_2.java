// Plain stand-in for libGDX's Music (obfuscated b.a_2): a()=play, b()=stop, c()=isPlaying, e()=pause; no sound is made.
package com.badlogic.gdx.b;

public class a_2 {
    private boolean playing;

    public void a() { playing = true; }

    public void b() { playing = false; }

    public boolean c() { return playing; }

    public void e() { playing = false; }
}
