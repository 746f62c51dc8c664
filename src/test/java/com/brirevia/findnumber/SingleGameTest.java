/*
 * Robolectric tests of the one-player screen on a 25-number board with its clock held. They cover
 * tile layout, taps, the time display, the lock after misses, pause and resume, and the dialogs at
 * the end. Tiles are read from the game by reflection and hit at their centres by touch-down
 * events sent through TestApp. Time advances only through explicit tick calls, each followed by an
 * idle of the main looper.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleGameTest {
	private ActivityController<? extends Activity> controller;
	private SingleActivity screen;
	private NumberGame game;
	private View board;

	/** A one-player game of 25 numbers, started from the new-game screen, with its clock held. */
	@Before
	public void startGame() throws Exception {
		TestApp.reset();
		controller = TestApp.play(R.id.radio25, R.id.buttonSingle);
		screen = (SingleActivity) controller.get();
		game = NumberGame.games[0];
		TestApp.stopClock(game);
		board = screen.findViewById(R.id.NumbersView1);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Taps 1 to 25 in order. The last tap is expected to show a dialog, which is returned as the
	 * latest one.
	 */
	private AlertDialog playToTheEnd() {
		for (int number = 1; number <= 25; number++)
			TestApp.tapNumber(board, game, number);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void tilesTapsTimeAndHint() {
		Rect area = new Rect(0, 0, board.getWidth(), board.getHeight());
		Set<Integer> numbers = new HashSet<Integer>();
		NumberTile[] tiles = TestApp.tiles(game);
		// Every tile lies inside the board, has a non-empty area and overlaps no earlier tile. The
		// set then proves there are 25 distinct numbers.
		for (int i = 0; i < tiles.length; i++) {
			numbers.add(tiles[i].number);
			assertTrue(area.contains(tiles[i].bounds));
			assertFalse(tiles[i].bounds.isEmpty());
			for (int j = 0; j < i; j++)
				assertFalse(Rect.intersects(tiles[i].bounds, tiles[j].bounds));
		}
		assertEquals(25, numbers.size());
		assertTrue(numbers.contains(1) && numbers.contains(25));
		assertEquals(screen.getString(R.string.currentNumber, 1, 0, 25), text(R.id.TextView1));

		TestApp.tapNumber(board, game, 1);
		assertEquals(screen.getString(R.string.currentNumber, 2, 1, 25), text(R.id.TextView1));
		assertTrue(TestApp.played(R.raw.sound_player1_clicked));

		// Ticks add seconds to the game's time. 1 and then 124 gives 125 seconds, shown as 02:05
		// because 2 × 60 + 5 = 125.
		game.tick(1.0f);
		TestApp.idle();
		assertEquals("00:01", text(R.id.TextView2));
		game.tick(124.0f);
		TestApp.idle();
		assertEquals("02:05", text(R.id.TextView2));

		// Misses all over the board, away from the number to find, bring up the hint.
		Rect current = new Rect(TestApp.tile(game, 2));
		current.inset(-board.getWidth() / 5, -board.getHeight() / 5);
		int misses = 0;
		// A 3 × 3 grid runs in halves from pixel 1 to the far edge minus 1. On a board 302 wide, x
		// takes 1, 151 and 301.
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 3; y++) {
				int px = 1 + x * (board.getWidth() - 2) / 2, py = 1 + y * (board.getHeight() - 2) / 2;
				// Only four misses are made, and the lock must still be hidden before each one, so
				// it is the fourth miss that shows it.
				if (misses < 4 && !current.contains(px, py)) {
					assertEquals(View.GONE, screen.findViewById(R.id.frameLock).getVisibility());
					TestApp.tap(board, px, py);
					misses++;
				}
			}
		assertEquals(View.VISIBLE, screen.findViewById(R.id.frameLock).getVisibility());
		assertTrue(TestApp.played(R.raw.sound_lock));
		// While the lock shows, a tap on the right number is ignored.
		TestApp.tapNumber(board, game, 2);
		assertEquals(screen.getString(R.string.currentNumber, 2, 1, 25), text(R.id.TextView1));

		// Five seconds later the lock is gone and the same tap counts.
		game.tick(5.0f);
		TestApp.idle();
		assertEquals(View.GONE, screen.findViewById(R.id.frameLock).getVisibility());
		TestApp.tapNumber(board, game, 2);
		assertEquals(screen.getString(R.string.currentNumber, 3, 2, 25), text(R.id.TextView1));
	}

	@Test
	public void pauseUnbindsAndStopsTheTimeResumeBindsAgain() {
		// While paused, both the tick and the tap are expected to be dropped: time stays 00:00 and
		// the counter stays at 1 with 0 found.
		controller.pause();
		game.tick(1.0f);
		TestApp.tapNumber(board, game, 1);
		controller.resume();
		TestApp.idle();
		assertEquals("00:00", text(R.id.TextView2));
		assertEquals(screen.getString(R.string.currentNumber, 1, 0, 25), text(R.id.TextView1));

		// After resume, ticks reach the display again.
		game.tick(1.0f);
		TestApp.idle();
		assertEquals("00:01", text(R.id.TextView2));
	}

	@Test
	public void recordDialogSubmitKeepsTheTypedNameAndOpensTheScoreboard() {
		AlertDialog dialog = playToTheEnd();
		assertTrue(TestApp.played(R.raw.sound_win));
		assertEquals(screen.getString(R.string.currentNumberWin, 25, 25, 25), text(R.id.TextView1));
		// This is rank 1 of an empty table with count 25, and the held clock gives 0 seconds.
		assertEquals(screen.getString(R.string.dialogRecordMessage, "Player", 1, 25, 0),
				shadowOf(dialog).getMessage().toString());
		TestApp.answerRecord(dialog, "Player", "Ann", true, screen, 0);
	}

	@Test
	public void recordDialogBackKeepsTheTypedNameToo() {
		// Slot 0 holds the one-player name, so Ann is suggested.
		NumberGame.setSavedString(0, "Ann");
		TestApp.answerRecord(playToTheEnd(), "Ann", "Bob", false, screen, 0);
	}

	@Test
	public void timeThatDoesNotRankShowsTheWinDialogWhoseButtonCloses() {
		// Ten 0-second entries leave no rank for this finish, so the plain win dialog shows. Its
		// button closes the screen without starting the scoreboard.
		for (int i = 0; i < 10; i++)
			ScoreboardActivity.addEntry(25, 0, "Fast");
		AlertDialog dialog = playToTheEnd();
		assertEquals(screen.getString(R.string.dialogWinMessage, "Player"), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertTrue(screen.isFinishing());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}
}
