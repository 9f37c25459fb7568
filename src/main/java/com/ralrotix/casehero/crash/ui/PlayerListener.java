/*
 * Follows the crash players child by child. New entries get their key as uid and are added to the
 * screen, and a change to a cached entry copies its new at value, marking the local user as cashed
 * out when the entry is theirs.
 */
package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.crash.ui.CrashScreen.BetState;

final class PlayerListener implements DatabaseManager.QueryCallback
{
	final CrashScreen screen;

	PlayerListener(CrashScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onValue(Object value, String key)
	{
		final CrashPlayer player = (CrashPlayer) value;
		if (key.equals(screen.game.backend.userPaths.userId)) {
			// When the state is already WAITING the entry is dropped, so it is neither restored
			// nor added to players.
			if (screen.getBetState() == BetState.WAITING)
				return;
			Gdx.app.postRunnable(new PlayerWinRunnable(PlayerListener.this, player));
		}

		player.setUid(key);
		screen.addPlayer(player);
	}

	@Override
	public void onChanged(Object value, String uid)
	{
		CrashPlayer other = null;
		synchronized (screen.players) {
			for (CrashPlayer p : screen.players) {
				if (p.getUid().equals(uid)) {
					other = p;
					break;
				}
			}

			if (other == null)
				return;

			// Updated inside the lock because the render thread iterates players when it rebuilds
			// the rows.
			other.setAt(((CrashPlayer) value).getAt());
		}

		if (other.getUid().equals(screen.game.backend.userPaths.userId)) {
			screen.setBetState(BetState.CASHED);
		}
		if (screen.isCurrent())
			Gdx.app.postRunnable(new PlayerRefreshRunnable(this));
	}

	@Override
	public void onRemoved(String key)
	{
	}
}
