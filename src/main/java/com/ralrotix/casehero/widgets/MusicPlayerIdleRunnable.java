/*
 * Runnable that sets the given music player's play state to IDLE when run; StopAction runs it when
 * its nail swing ends.
 */
package com.ralrotix.casehero.widgets;

public final class MusicPlayerIdleRunnable implements Runnable {
    final MusicPlayerItem musicPlayer;

    public MusicPlayerIdleRunnable(MusicPlayerItem musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public void run() {
        musicPlayer.playState = MusicPlayerItem.PlayState.IDLE;
    }
}
