/*
 * Runs the one-player screen on NumberGame.games[0], binding the game to this layout's views while
 * resumed and unbinding it on pause. As its GameListener, the activity plays sounds. On a win it
 * ranks the rounded time, then either stores a record and asks for a name or shows a plain win
 * dialog.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

public class SingleActivity extends Activity implements GameListener {
	@Override
	public void onHint(NumberGame game) {
		SoundManager.playSound(R.raw.sound_lock);
	}

	@Override
	public void onGameWon(NumberGame game, float time) {
		SoundManager.playSound(R.raw.sound_win);
		
		final int count = game.getCount();
		final int roundedTime = Math.round(time);
		
		final int rank = ScoreboardActivity.getRank(count, roundedTime);
		// The default name is used in the dialog message. Saved slot 0 holds the single-player
		// name, and an empty one falls back to the default.
		String playerName = getString(R.string.defaultPlayerName);
		
		if(rank > 0) {
			String savedPlayerName = NumberGame.getSavedString(0);
			if(savedPlayerName.length() == 0)
				savedPlayerName = playerName;
			
			// Adding and saving before the dialog opens keeps the record whatever then happens to
			// the dialog.
			ScoreboardActivity.addEntry(count, roundedTime, savedPlayerName);
			NumberGame.saveGame(getApplication());
			
			final EditText editName = new EditText(this);
			editName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			editName.setText(savedPlayerName);
			
			// These extras let the scoreboard open with this record's row highlighted.
			final Intent intent = new Intent(this, ScoreboardActivity.class);
			intent.putExtra("count", count);
			intent.putExtra("rank", rank);
			
			new AlertDialog.Builder(this)
				.setTitle(R.string.dialogRecordTitle)
				.setIcon(R.drawable.ic_dialog_win)
				.setMessage(getString(R.string.dialogRecordMessage, playerName, rank, count, roundedTime))
				.setView(editName)
				.setPositiveButton(R.string.dialogSubmit, new NameDialogConfirmListener(this, editName, count, roundedTime, intent, this))
				.setOnCancelListener(new NameDialogCancelListener(this, editName, count, roundedTime, intent, this))
				.show();
		} else {
			new AlertDialog.Builder(this)
				.setTitle(R.string.dialogWinTitle)
				.setIcon(R.drawable.ic_dialog_win)
				.setMessage(getString(R.string.dialogWinMessage, playerName))
				.setPositiveButton(R.string.dialogOk, new FinishOnClickListener2(this, this))
				.setOnCancelListener(new FinishOnCancelListener2(this, this))
				.show();
		}
	}

	@Override
	public void onNumberFound(NumberGame game, int number, int total, boolean isLast) {
		// The final number found gets no click sound.
		if(isLast)
			return;
		
		SoundManager.playSound(R.raw.sound_player1_clicked);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoundManager.loadSounds(getApplication());
        
        setContentView(R.layout.activity_single);
    }
    
    @Override
	protected void onPause() {
    	// The game is paused and saved first. Then setGameIndex(-1) shrinks it to 0 by 0, and its
    	// listener and views are cleared so it holds nothing of this activity.
    	NumberGame game = NumberGame.games[0];
    	
		game.setPaused(true);
		NumberGame.saveGame(getApplication());

    	((NumbersView) findViewById(R.id.NumbersView1)).setGameIndex(-1);

    	game.setListener(null);
    	game.setStatusView(null);
    	game.setTimeView(null);
    	game.setNumbersView(null);
    	game.setHintView(null);

		super.onPause();
	}

    @Override
	protected void onResume() {
		super.onResume();

    	// The views are bound and the game is sized through setGameIndex(0) before it is unpaused.
    	NumberGame game = NumberGame.games[0];

    	game.setListener(this);
    	game.setStatusView((TextView) findViewById(R.id.TextView1));
    	game.setTimeView((TextView) findViewById(R.id.TextView2));
    	game.setNumbersView((NumbersView) findViewById(R.id.NumbersView1));
    	game.setHintView(findViewById(R.id.frameLock));

    	((NumbersView) findViewById(R.id.NumbersView1)).setGameIndex(0);

		game.setPaused(false);
	}

}
