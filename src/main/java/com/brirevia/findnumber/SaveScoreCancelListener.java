package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.widget.EditText;

/**
 * Cancelling the name dialog still keeps the typed name. It saves all state, starts the next
 * screen and finishes the given activity.
 */
class SaveScoreCancelListener implements OnCancelListener {
	final DoubleActivity activity;
	private final EditText input;
	private final int mode;
	private final int size;
	private final int round;
	private final Intent intent;
	private final Activity activity2;

	SaveScoreCancelListener(DoubleActivity owner, EditText et, int m, int s, int r, Intent i, Activity finishing) {
		activity = owner;
		input = et;
		mode = m;
		size = s;
		round = r;
		intent = i;
		activity2 = finishing;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		String name = input.getText().toString();
		ScoreboardActivity.setPlayerName(mode, size, name);
		// The name goes to saved slot round + 1. An empty name leaves that slot as it was.
		NumberGame.setSavedString(round + 1, name);
		NumberGame.saveGame(activity.getApplication());
		activity.startActivity(intent);
		activity2.finish();
	}

}
