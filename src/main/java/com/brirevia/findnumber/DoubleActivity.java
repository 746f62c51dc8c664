/*
 * Runs the two-player screen, where each game in NumberGame.games is bound to its own half of the
 * layout while resumed and unbound on pause. Game callbacks come back here as a GameListener and
 * play sounds for finds and hints. When one player wins, every other game is made to lose and the
 * rounded time is ranked. The winner then gets either a record dialog asking for a name or a plain
 * win dialog.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

public class DoubleActivity extends Activity implements GameListener {
	@Override
	public void onHint(NumberGame game) {
		SoundManager.playSound(R.raw.sound_lock);
	}

	@Override
	public void onGameWon(NumberGame game, float time) {
		// Only the winner keeps a won state, and each other game in the shared array is told it
		// lost.
		for (NumberGame g : NumberGame.games)
			if(game != g)
				g.lose();
		
		SoundManager.playSound(R.raw.sound_win);
		
		final int count = game.getCount();
		final int roundedTime = Math.round(time);
		// The winner is found by reference: games[0] is player 1, and any other game counts as
		// player 2.
		final int playerIdx = (game == NumberGame.games[0]) ? 0: 1;
		
		// A rank of 0 means the time does not make the table for this count. Otherwise it is the
		// 1-based slot the time would take.
		final int rank = ScoreboardActivity.getRank(count, roundedTime);
		String playerName = getString(playerIdx == 0 ? R.string.defaultPlayer1Name : R.string.defaultPlayer2Name);
		
		if(rank > 0) {
			// Saved names are kept per slot, with player 1 in slot 1, player 2 in slot 2 and slot
			// 0 for single play. An empty saved name falls back to the default name for that
			// player.
			String savedPlayerName = NumberGame.getSavedString(playerIdx + 1);
			if(savedPlayerName.length() == 0)
				savedPlayerName = playerName;
			
			// The record is stored and saved under the current name before the dialog opens, so it
			// is kept even if the dialog is cancelled.
			ScoreboardActivity.addEntry(count, roundedTime, savedPlayerName);
			NumberGame.saveGame(getApplication());
			
			final EditText editName = new EditText(this);
			editName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			editName.setText(savedPlayerName);
			
			// These extras let the scoreboard highlight the new row, e.g. count 50 and rank 3
			// shade the third row of the 50 tab.
			final Intent intent = new Intent(this, ScoreboardActivity.class);
			intent.putExtra("count", count);
			intent.putExtra("rank", rank);
			
			new AlertDialog.Builder(this)
				.setTitle(R.string.dialogDoubleRecordTitle)
				.setIcon(R.drawable.ic_dialog_win)
				.setMessage(getString(R.string.dialogDoubleRecordMessage, playerName, rank, count, roundedTime))
				.setView(editName)
				.setPositiveButton(R.string.dialogSubmit, new DoubleRecordSubmitListener(this, editName, count, roundedTime, playerIdx, intent, this))
				.setOnCancelListener(new SaveScoreCancelListener(this, editName, count, roundedTime, playerIdx, intent, this))
				.show();
		} else {
			new AlertDialog.Builder(this)
				.setTitle(R.string.dialogDoubleWinTitle)
				.setIcon(R.drawable.ic_dialog_win)
				.setMessage(getString(R.string.dialogDoubleWinMessage, playerName))
				.setPositiveButton(R.string.dialogOk, new FinishOnClickListener(this, this))
				.setOnCancelListener(new FinishOnCancelListener(this, this))
				.show();
		}
	}

	@Override
	public void onNumberFound(NumberGame game, int number, int total, boolean isLast) {
		// The last number found gets no click sound.
		if(isLast)
			return;
		
		if(game == NumberGame.games[0])
			SoundManager.playSound(R.raw.sound_player1_clicked);

		if(game == NumberGame.games[1])
			SoundManager.playSound(R.raw.sound_player2_clicked);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoundManager.loadSounds(getApplication());
        
        setContentView(R.layout.activity_double);
    }
    
    @Override
	protected void onPause() {
    	// Both games are paused and saved while still bound. After that, setGameIndex(-1) shrinks
    	// each game to 0 by 0, and the listener and views are cleared so neither game keeps
    	// references into this activity.
    	for (NumberGame game : NumberGame.games)
    		game.setPaused(true);
    	
		NumberGame.saveGame(getApplication());
    	
    	((NumbersView)findViewById(R.id.NumbersView1)).setGameIndex(-1);
    	((NumbersView)findViewById(R.id.NumbersView2)).setGameIndex(-1);
    	
    	NumberGame.games[0].setListener(null);
    	NumberGame.games[0].setStatusView(null);
    	NumberGame.games[0].setTimeView(null);
    	NumberGame.games[0].setControlView(null);
    	NumberGame.games[0].setNumbersView(null);
    	NumberGame.games[0].setHintView(null);
    	NumberGame.games[1].setListener(null);
    	NumberGame.games[1].setStatusView(null);
    	NumberGame.games[1].setTimeView(null);
    	NumberGame.games[1].setControlView(null);
    	NumberGame.games[1].setNumbersView(null);
    	NumberGame.games[1].setHintView(null);
    	
		super.onPause();
	}

    @Override
	protected void onResume() {
    	// Player 2 gets no time view and no hint view, so only player 1's half shows the timer and
    	// the hint lock.
    	NumberGame.games[0].setListener(this);
    	NumberGame.games[0].setStatusView((TextView) findViewById(R.id.TextView1));
    	NumberGame.games[0].setTimeView((TextView) findViewById(R.id.TextView2));
    	NumberGame.games[0].setControlView((TextView) findViewById(R.id.TextView4));
    	NumberGame.games[0].setNumbersView((NumbersView) findViewById(R.id.NumbersView1));
    	NumberGame.games[0].setHintView(findViewById(R.id.frameLock));
    	NumberGame.games[1].setListener(this);
    	NumberGame.games[1].setStatusView((TextView) findViewById(R.id.TextView3));
    	NumberGame.games[1].setTimeView(null);
    	NumberGame.games[1].setControlView((TextView) findViewById(R.id.TextView5));
    	NumberGame.games[1].setNumbersView((NumbersView) findViewById(R.id.NumbersView2));
    	NumberGame.games[1].setHintView(null);

    	((NumbersView)findViewById(R.id.NumbersView1)).setGameIndex(0);
    	((NumbersView)findViewById(R.id.NumbersView2)).setGameIndex(1);

		// Unpausing comes last, after setGameIndex has given each game its view's measured size.
		for (NumberGame game : NumberGame.games)
        	game.setPaused(false);
		
		super.onResume();
	}

}
