package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.Gdx;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.crash.ui.CrashScreen.CrashState;

final class GameResetListener implements DatabaseManager.ValueCallback
{
	final CrashScreen screen;

	GameResetListener(CrashScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onValue(Object o, String key)
	{
		// A null players node ends the round: the list is emptied and the state goes to IDLE. A
		// non-null value only lifts state 0 to IDLE.
		if (o == null) {
			synchronized (screen.players) {
				screen.players.clear();
			}
			screen.setState(CrashState.IDLE);
			if (!screen.isCurrent())
				return;
			Gdx.app.postRunnable(new ResetRunnable(this));
		}
		else {
			if (screen.getState() == 0)
				screen.setState(CrashState.IDLE);
		}
	}

	@Override
	public void onFailure()
	{
	}
}
