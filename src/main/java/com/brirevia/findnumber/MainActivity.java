/*
 * Drives the main menu, where one click handler switches on the pressed button's id to continue,
 * start a new game, open the scoreboard or help, toggle sound, or exit. Saved state is loaded when
 * the menu resumes and saved when it pauses or when the sound setting changes. The continue and
 * sound buttons are refreshed from that state on each resume.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
	
	public void onButton(View view) {
		switch(view.getId()) {
		case R.id.buttonContinue:
			// The number of active games decides which screen resumes. Any count other than 1 or 2
			// leaves the menu as it is.
			switch(NumberGame.activeGameCount()) {
			case 1:
				startActivity(new Intent(this, SingleActivity.class));
				return;
			case 2:
				startActivity(new Intent(this, DoubleActivity.class));
				return;
			}
			break;
		case R.id.buttonNewGame:
			// A running game would be replaced, so the player must confirm first, and No just
			// closes the dialog.
			if(NumberGame.isAnyPlaying())
				new AlertDialog.Builder(this)
					.setTitle(R.string.dialogGameAlreadyStartedTitle)
					.setIcon(R.drawable.ic_dialog_alert)
					.setMessage(R.string.dialogGameAlreadyStartedMessage)
					.setPositiveButton(R.string.dialogYes, new StartNewGameListener(this, this))
					.setNegativeButton(R.string.dialogNo, null)
					.show();
			else
				startActivity(new Intent(this, NewGameActivity.class));
			
			break;
		case R.id.buttonScoreboard:
			startActivity(new Intent(this, ScoreboardActivity.class));
			break;
		case R.id.buttonHelp:
			new AlertDialog.Builder(this)
				.setTitle(R.string.dialogHelpTitle)
				.setIcon(R.drawable.ic_dialog_info)
				.setMessage(R.string.dialogHelpMessage)
				.setPositiveButton(R.string.dialogOk, null)
				.show();
			break;
		case R.id.buttonSound:
			// The new setting is saved at once, and both the icon and the label are redrawn from
			// it.
			SoundManager.setEnabled(!SoundManager.isEnabled());
			((Button) findViewById(R.id.buttonSound)).setCompoundDrawablesWithIntrinsicBounds(
					SoundManager.isEnabled() ? R.drawable.ic_button_sound_on : R.drawable.ic_button_sound_off,
					0, 0, 0);
			((Button) findViewById(R.id.buttonSound)).setText(SoundManager.isEnabled() ? R.string.soundEnabled : R.string.soundDisabled);
			SoundManager.playSound(R.raw.sound_test);
			NumberGame.saveGame(getApplication());
			break;
		case R.id.buttonExit:
			finish();
			break;
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoundManager.loadSounds(getApplication());
        
        setContentView(R.layout.activity_main);
    }
    
    @Override
	protected void onPause() {
		NumberGame.saveGame(getApplication());
    	
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading has to come before the checks below, which read the games and the sound setting.
		NumberGame.loadGameOnce(getApplication());
    	findViewById(R.id.buttonContinue).setVisibility(NumberGame.isAnyPlaying() ? View.VISIBLE : View.GONE);
		((Button) findViewById(R.id.buttonSound)).setCompoundDrawablesWithIntrinsicBounds(
				SoundManager.isEnabled() ? R.drawable.ic_button_sound_on : R.drawable.ic_button_sound_off,
				0, 0, 0);
		((Button) findViewById(R.id.buttonSound)).setText(SoundManager.isEnabled() ? R.string.soundEnabled : R.string.soundDisabled);
	}

}
