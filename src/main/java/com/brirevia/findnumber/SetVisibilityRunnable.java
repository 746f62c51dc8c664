/*
 * Applies the control view's visibility from updateControlVisibility on its UI thread: VISIBLE
 * while playing, GONE otherwise.
 */
package com.brirevia.findnumber;

import android.widget.TextView;

class SetVisibilityRunnable implements Runnable {
	final NumberGame game;
	private final TextView view;
	private final int visibility;

	SetVisibilityRunnable(NumberGame g, TextView tv, int vis) {
		game = g;
		view = tv;
		visibility = vis;
	}

	@Override
	public void run() {
		view.setVisibility(visibility);
	}

}
