/*
 * Treats cancelling the name dialog like confirming it. The text in the input is stored as the
 * player name for this count and time and as saved string 0. The game is then saved before opening
 * nextIntent and closing the dialog activity.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

class NameDialogCancelListener implements DialogInterface.OnCancelListener {
	final SingleActivity activity;
	private final EditText input;
	private final int count;
	private final int time;
	private final Intent nextIntent;
	private final Activity dialogActivity;
	
	NameDialogCancelListener(SingleActivity activity, EditText input, int count, int time, Intent nextIntent, Activity dialogActivity) {
		this.activity = activity;
		this.input = input;
		this.count = count;
		this.time = time;
		this.nextIntent = nextIntent;
		this.dialogActivity = dialogActivity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// An empty field gives an empty string, which is stored as is.
		String playername = input.getText().toString();
		ScoreboardActivity.setPlayerName(count, time, playername);
		NumberGame.setSavedString(0, playername);
		NumberGame.saveGame(activity.getApplication());
		activity.startActivity(nextIntent);
		dialogActivity.finish();
	}
}
