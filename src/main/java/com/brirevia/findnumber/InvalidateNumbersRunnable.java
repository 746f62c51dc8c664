/*
 * Posted through View.post, so the numbers view is redrawn on its UI thread.
 */
package com.brirevia.findnumber;

class InvalidateNumbersRunnable implements Runnable {
	final NumberGame game;
	private final NumbersView numbersView;

	InvalidateNumbersRunnable(NumberGame g, NumbersView nv) {
		game = g;
		numbersView = nv;
	}

	@Override
	public void run() {
		numbersView.invalidate();
	}

}
