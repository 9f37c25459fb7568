package com.ralrotix.casehero.crash.ui;

import com.ralrotix.casehero.backend.DatabaseManager;

final class CountdownTick implements DatabaseManager.TimeCallback
{
	final CrashScreen screen;

	final long start;
	final String at;

	CountdownTick(CrashScreen screen, long start, String at)
	{
		this.screen = screen;
		this.start = start;
		this.at = at;
	}

	@Override
	public void onTime(long serverTime)
	{
		// The view is null after a disconnect, so a late time reply is dropped.
		if (screen.view == null)
			return;

		CrashGraph graph = screen.view;

		// Milliseconds until the round starts. For example, a start 3000 ms ahead of the server
		// time gives d = 3.0 seconds.
		float diff = start - serverTime;
		float d = diff / 1000;

		//MULIPLIER
		graph.crashPoint.setValue(Float.parseFloat(com.badlogic.gdx.utils.Base64Coder.decodeString(at)) - 5169.0F);
		graph.unusedPoint.set(graph.x, graph.y);
		graph.localToAscendantCoordinates(null, graph.unusedPoint);

		graph.startPoint.set(653.0F, 521.0F);
		graph.controlPoint.set(1003.0F, 771.0F);
		graph.endPoint.set(1353.0F, 1021.0F);

		//IDLE
		if (d >= 0f) {
			graph.state = CrashGraph.CrashState.IDLE;
			graph.pendingTime = d;
			graph.multiplier.setValue(1f);
			graph.listener.onBetPlaced();
		}
		else {
			// Running: crashes once the multiplier reaches the crash point
			float multiplier = (float) Math.pow(1.05, d * -1 - 1);

			if (multiplier >= graph.crashPoint.getValue()) {
				graph.crash();
			}
			else {
				graph.multiplier.setValue(multiplier);
				graph.state = CrashGraph.CrashState.ACTIVE;
				graph.listener.onCashOut();
			}
		}
	}
}
