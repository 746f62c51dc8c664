/*
 * Sets the mm:ss string from updateTimeText, for example 01:05 for 65 seconds, on the time view's
 * UI thread.
 */
package com.brirevia.findnumber;

import android.widget.TextView;

class SetTimeTextRunnable implements Runnable {
	final NumberGame game;
	private final TextView textView;
	private final String text;

	SetTimeTextRunnable(NumberGame g, TextView tv, String s) {
		game = g;
		textView = tv;
		text = s;
	}

	@Override
	public void run() {
		textView.setText(text);
	}

}
