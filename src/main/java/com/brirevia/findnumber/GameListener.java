package com.brirevia.findnumber;

/**
 * On the winning tap, onNumberFound comes first with won set true, then onGameWon.
 */
public interface GameListener {

	/**
	 * Called when a number is found.
	 */
	void onNumberFound(NumberGame game, int number, int total, boolean won);

	/**
	 * Called when the game is won.
	 */
	void onGameWon(NumberGame game, float elapsedSeconds);

	/**
	 * Occurs when a hint is triggered after too many missed taps.
	 */
	void onHint(NumberGame game);

}
