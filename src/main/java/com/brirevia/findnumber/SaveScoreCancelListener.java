/*
 * When the name dialog is cancelled, stores the typed name on the scoreboard entry for this count
 * and time, saves all game state, then starts the given intent and closes the finishing activity.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.widget.EditText;

class SaveScoreCancelListener implements OnCancelListener {
	final DoubleActivity doubleActivity;
	private final EditText nameInput;
	private final int count;
	private final int time;
	private final int playerIndex;
	private final Intent intent;
	private final Activity activity;

	SaveScoreCancelListener(DoubleActivity owner, EditText nameInput, int count, int time, int playerIndex, Intent intent, Activity finishing) {
		doubleActivity = owner;
		this.nameInput = nameInput;
		this.count = count;
		this.time = time;
		this.playerIndex = playerIndex;
		this.intent = intent;
		activity = finishing;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The same text feeds both the scoreboard entry and the saved string.
		String name = nameInput.getText().toString();
		ScoreboardActivity.setPlayerName(count, time, name);
		// The name goes to saved slot playerIndex + 1. An empty name leaves that slot as it was.
		NumberGame.setSavedString(playerIndex + 1, name);
		// Saved after both name updates, so the file holds the new scoreboard name and saved
		// string.
		NumberGame.saveGame(doubleActivity.getApplication());
		// The next screen starts from the owner before the finishing activity closes.
		doubleActivity.startActivity(intent);
		activity.finish();
	}

}
