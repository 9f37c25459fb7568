package com.ralrotix.casehero.crash.ui;

final class ResetRunnable implements Runnable
{
	final GameResetListener listener;

	ResetRunnable(GameResetListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Runs on the render thread after the player list was cleared, refreshing both the rows
		// and the button, unless a disconnect posted before it has dropped the panel.
		if (listener.screen.panel == null)
			return;
		listener.screen.panel.updatePlayers();
		listener.screen.panel.updateButtonState();
	}
}
