/*
 * Handles the submit button of the two-player record dialog. The typed name renames the record
 * already added for this count and time, and it is stored in the player's saved-name slot (index
 * plus one) so the next dialog starts with it. The data is saved before the scoreboard opens and
 * the game activity finishes.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class DoubleRecordSubmitListener implements DialogInterface.OnClickListener {
	private final int count;
	private final int time;
	private final int playerIndex;
	private final EditText nameInput;
	private final Intent intent;
	final DoubleActivity doubleActivity;
	private final Activity activity;

	DoubleRecordSubmitListener(DoubleActivity doubleActivity,
			EditText nameInput, int count, int time, int playerIndex,
			Intent intent, Activity activity) {
		this.doubleActivity = doubleActivity;
		this.nameInput = nameInput;
		this.count = count;
		this.time = time;
		this.playerIndex = playerIndex;
		this.intent = intent;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String name = nameInput.getText().toString();
		
		// Renames the lowest-ranked completed record with exactly this time, which is where
		// addEntry placed the new one.
		ScoreboardActivity.setPlayerName(count, time, name);
		
		NumberGame.setSavedString(playerIndex + 1, name);
		NumberGame.saveGame(doubleActivity.getApplication());
		
		doubleActivity.startActivity(intent);

		activity.finish();
	}
}
