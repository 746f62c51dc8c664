/*
 * Opens the new game screen whichever dialog button is clicked; the intent is built from the
 * source activity but started from the owner.
 */
package com.brirevia.findnumber;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class StartNewGameListener implements OnClickListener {
	final MainActivity mainActivity;
	private final MainActivity activity;

	StartNewGameListener(MainActivity owner, MainActivity source) {
		mainActivity = owner;
		activity = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, NewGameActivity.class);
		mainActivity.startActivity(intent);
	}

}
