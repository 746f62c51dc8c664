/*
 * Adds one second to the bound game per run, counted only while playing and unpaused.
 */
package com.brirevia.findnumber;

import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask {
	final NumberGame game;

	ElapsedTimerTask(NumberGame g) {
		game = g;
	}

	@Override
	public void run() {
		game.tick(1.0f);
	}

}
