/*
 * Receives the crash game record and asks the backend for the server time, so CountdownTick
 * compares the round's start against that time instead of the device clock.
 */
package com.ralrotix.casehero.crash.ui;

import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.CrashGame;

final class GameListener implements DatabaseManager.ValueCallback
{
	final CrashScreen screen;

	GameListener(CrashScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onValue(Object value, String key)
	{
		CrashGame game = (CrashGame) value;

		final long start = game.getStart();
		String at = game.getAt();

		screen.game.backend.api.syncServerTime(new CountdownTick(screen, start, at));
	}

	@Override
	public void onFailure()
	{
	}
}
