/*
 * Reads the whole crash player list to tell a new round from one already under way. A null value
 * clears the cached players and the bet state, while a present list only fills in a bet state that
 * is still unset.
 */
package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.crash.ui.CrashScreen.BetState;

final class GameResetListener implements DatabaseManager.ValueCallback
{
	final CrashScreen screen;

	GameResetListener(CrashScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onValue(Object value, String key)
	{
		if (value == null) {
			synchronized (screen.players) {
				screen.players.clear();
			}
			screen.setBetState(BetState.IDLE);
			if (!screen.isCurrent())
				return;
			Gdx.app.postRunnable(new ResetRunnable(this));
		}
		else {
			// Only 0 is replaced, so a WAITING or CASHED state restored by PlayerListener is kept.
			if (screen.getBetState() == 0)
				screen.setBetState(BetState.IDLE);
		}
	}

	@Override
	public void onFailure()
	{
	}
}
