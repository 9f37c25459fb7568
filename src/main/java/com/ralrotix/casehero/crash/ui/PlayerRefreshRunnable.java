package com.ralrotix.casehero.crash.ui;

final class PlayerRefreshRunnable implements Runnable
{
	final PlayerListener listener;

	PlayerRefreshRunnable(PlayerListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Rebuilds the player rows on the render thread after a player's cash-out changed. A
		// disconnect posted before it may have dropped the panel by then.
		if (listener.screen.panel != null)
			listener.screen.panel.updatePlayers();
	}
}
