package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

/**
 * Stores the typed name against this count and time and as saved string 0. It then saves the game
 * before opening nextIntent and closing the dialog activity.
 */
class NameDialogConfirmListener implements DialogInterface.OnClickListener {
	final SingleActivity activity;
	private final EditText input;
	private final int count;
	private final int time;
	private final Intent nextIntent;
	private final Activity dialogActivity;
	
	NameDialogConfirmListener(SingleActivity activity, EditText input, int count, int time, Intent nextIntent, Activity dialogActivity) {
		this.activity = activity;
		this.input = input;
		this.count = count;
		this.time = time;
		this.nextIntent = nextIntent;
		this.dialogActivity = dialogActivity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		String playername = input.getText().toString();
		ScoreboardActivity.setPlayerName(count, time, playername);
		NumberGame.setSavedString(0, playername);
		NumberGame.saveGame(activity.getApplication());
		activity.startActivity(nextIntent);
		dialogActivity.finish();
	}
}
