/*
 * Shows or hides the hint view on its UI thread, as chosen by updateHintView from the remaining
 * hint time.
 */
package com.brirevia.findnumber;

import android.view.View;

class UpdateHintViewRunnable implements Runnable {
	final NumberGame game;
	private final View view;
	private final int visibility;

	UpdateHintViewRunnable(NumberGame g, View v, int vis) {
		game = g;
		view = v;
		visibility = vis;
	}

	@Override
	public void run() {
		if (view.getVisibility() != visibility)
			view.setVisibility(visibility);
		// While visible, the hint is redrawn on each post, which tick sends every second during
		// play.
		if (visibility == View.VISIBLE)
			view.invalidate();
	}

}
