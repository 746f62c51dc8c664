/*
 * Robolectric tests of the two-player screen. Each test starts a 25-number game through the
 * new-game screen with TestApp and holds both clocks. It then drives the two boards by tapping
 * tile centres. The tests check that each board advances its own counter and plays its own sound,
 * and that the first board to reach 25 wins and hides the extra views. They also check that the
 * record or win dialog then ends the screen.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleGameTest {
	private DoubleActivity screen;
	private View board1, board2;

	/** A two-player game of 25 numbers, started from the new-game screen, with its clocks held. */
	@Before
	public void startGame() throws Exception {
		TestApp.reset();
		// play fills both NumberGame.games slots. stopClock must follow so that the games' own
		// timers add no seconds to the times asserted later.
		screen = (DoubleActivity) TestApp.play(R.id.radio25, R.id.buttonDouble).get();
		TestApp.stopClock(NumberGame.games[0]);
		TestApp.stopClock(NumberGame.games[1]);
		board1 = screen.findViewById(R.id.NumbersView1);
		board2 = screen.findViewById(R.id.NumbersView2);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Taps from the given number up to 25 in order on one board. The tap on 25 is expected to
	 * raise a dialog, so the latest shown AlertDialog is returned.
	 */
	private AlertDialog finish(View board, NumberGame game, int from) {
		for (int number = from; number <= 25; number++)
			TestApp.tapNumber(board, game, number);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void firstToFinishWinsAndTheRecordKeepsTheTypedName() {
		assertEquals(25, TestApp.tiles(NumberGame.games[0]).length);
		assertEquals(25, TestApp.tiles(NumberGame.games[1]).length);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.TextView4).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.TextView5).getVisibility());

		TestApp.tapNumber(board1, NumberGame.games[0], 1);
		// currentNumber takes the next number, the count found and the total. After tapping 1 on
		// board 1 it reads 2, 1, 25, while board 2 still reads 1, 0, 25.
		assertEquals(screen.getString(R.string.currentNumber, 2, 1, 25), text(R.id.TextView1));
		assertEquals(screen.getString(R.string.currentNumber, 1, 0, 25), text(R.id.TextView3));
		assertTrue(TestApp.played(R.raw.sound_player1_clicked));
		TestApp.tapNumber(board2, NumberGame.games[1], 1);
		assertEquals(screen.getString(R.string.currentNumber, 2, 1, 25), text(R.id.TextView3));
		assertTrue(TestApp.played(R.raw.sound_player2_clicked));
		// One second of game time is added by hand to games[0] only. idle runs the posted UI
		// update, so TextView2 then shows 00:01.
		NumberGame.games[0].tick(1.0f);
		TestApp.idle();
		assertEquals("00:01", text(R.id.TextView2));

		AlertDialog dialog = finish(board2, NumberGame.games[1], 2);
		assertTrue(TestApp.played(R.raw.sound_win));
		// Board 2 finishes with 25 of 25, and board 1 stays at next 2 with 1 found.
		assertEquals(screen.getString(R.string.currentNumberWin, 25, 25, 25), text(R.id.TextView3));
		assertEquals(screen.getString(R.string.currentNumberLose, 2, 1, 25), text(R.id.TextView1));
		assertEquals(View.GONE, screen.findViewById(R.id.TextView4).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.TextView5).getVisibility());
		// The 1 and 25 match the rank and count that the scoreboard intent carries in
		// answerRecord. games[1] was never ticked, so its time is 0.
		assertEquals(screen.getString(R.string.dialogDoubleRecordMessage, "Player 2", 1, 25, 0),
				shadowOf(dialog).getMessage().toString());
		// The typed name is expected to end up in name slot 2.
		TestApp.answerRecord(dialog, "Player 2", "Bea", true, screen, 2);
	}

	@Test
	public void winnersSavedNameIsSuggestedAndBackKeepsIt() {
		// Slot 1 holds board 1's name, so the dialog is expected to suggest Ann rather than Player
		// 1.
		NumberGame.setSavedString(1, "Ann");
		TestApp.answerRecord(finish(board1, NumberGame.games[0], 1), "Ann", "Al", false, screen, 1);
	}

	@Test
	public void timeThatDoesNotRankShowsTheWinDialogAndBackCloses() {
		// Ten 0-second entries fill the 25 table. A 0-second finish then gets no rank, so the
		// plain win dialog shows instead of the record dialog.
		for (int i = 0; i < 10; i++)
			ScoreboardActivity.addEntry(25, 0, "Fast");
		AlertDialog dialog = finish(board1, NumberGame.games[0], 1);
		assertEquals(screen.getString(R.string.dialogDoubleWinMessage, "Player 1"), shadowOf(dialog).getMessage().toString());
		dialog.onBackPressed();
		TestApp.idle();
		assertTrue(screen.isFinishing());
		// Back closes the screen without starting the scoreboard.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}
}
