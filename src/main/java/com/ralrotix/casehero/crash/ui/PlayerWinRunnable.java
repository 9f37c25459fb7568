package com.ralrotix.casehero.crash.ui;

import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.crash.ui.CrashScreen.BetState;

final class PlayerWinRunnable implements Runnable
{
	final PlayerListener listener;
	final CrashPlayer player;

	PlayerWinRunnable(PlayerListener listener, CrashPlayer player)
	{
		this.listener = listener;
		this.player = player;
	}

	@Override
	public void run()
	{
		// Runs on the render thread. A positive value means the player has already cashed out;
		// otherwise the bet is still waiting. A disconnect posted before it may have dropped the
		// panel by then.
		if (listener.screen.panel == null)
			return;
		listener.screen.panel.lockedBet = player.getBet();
		listener.screen.panel.setCashOutMode(true);
		if (player.getAt() > 0f)
			listener.screen.setBetState(BetState.CASHED);
		else
			listener.screen.setBetState(BetState.WAITING);
		listener.screen.panel.updateButtonState();
	}
}
