/*
 * Turns one server-time reading into the graph state for the current round. The round's start time
 * and encoded crash point come in through the constructor, and onTime then sets either the
 * countdown or the current multiplier, or ends the round through crash().
 */
package com.ralrotix.casehero.crash.ui;

import com.badlogic.gdx.utils.Base64Coder;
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
		// The view is dropped on disconnect, so a time reply that arrives after that does nothing.
		if (screen.view == null)
			return;

		CrashGraph graph = screen.view;

		// Milliseconds until the round starts. For example, a start 3000 ms ahead of the server
		// time gives secondsLeft = 3.0.
		float diff = start - serverTime;
		float secondsLeft = diff / 1000;

		// Crash point
		graph.crashPoint.setValue(Float.parseFloat(Base64Coder.decodeString(at)) - 5169.0F);
		graph.unusedPoint.set(graph.x, graph.y);
		graph.localToAscendantCoordinates(null, graph.unusedPoint);

		// Fixed points of the curve, set again on every tick.
		graph.startPoint.set(653.0F, 521.0F);
		graph.controlPoint.set(1003.0F, 771.0F);
		graph.endPoint.set(1353.0F, 1021.0F);

		//IDLE
		if (secondsLeft >= 0f) {
			graph.state = CrashGraph.CrashState.IDLE;
			graph.pendingTime = secondsLeft;
			graph.multiplier.setValue(1f);
			graph.listener.onCountdown();
		}
		else {
			// Running: crashes once the multiplier reaches the crash point
			float multiplier = (float) Math.pow(1.05, secondsLeft * -1 - 1);

			// With elapsed time e = -secondsLeft the multiplier is 1.05^(e - 1). At 11 s after the
			// start that is 1.05^10 ≈ 1.63, so a crash point of 1.5 ends the round on this tick,
			// while a crash point of 2.0 keeps it ACTIVE.
			if (multiplier >= graph.crashPoint.getValue()) {
				graph.crash();
			}
			else {
				graph.multiplier.setValue(multiplier);
				graph.state = CrashGraph.CrashState.ACTIVE;
				graph.listener.onRunning();
			}
		}
	}
}
