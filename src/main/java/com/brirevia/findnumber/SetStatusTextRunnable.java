/*
 * Carries status text built by updateStatusText through View.post, so setText runs on the status
 * view's UI thread.
 */
package com.brirevia.findnumber;

import android.widget.TextView;

class SetStatusTextRunnable implements Runnable {
	final NumberGame game;
	private final TextView textView;
	private final String text;

	SetStatusTextRunnable(NumberGame g, TextView tv, String s) {
		game = g;
		textView = tv;
		text = s;
	}

	@Override
	public void run() {
		textView.setText(text);
	}

}
