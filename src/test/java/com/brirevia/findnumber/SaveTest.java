/*
 * Robolectric tests of saving to game.sav. One test plays, records a score and changes settings
 * through the real screens. It then wipes all static state with TestApp.reset and rebuilds the
 * menu to check that each item came back from the file. The other test loads with no file, and
 * then with a saved file cut short. Each time it expects empty boards and blank score tables.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	private Context app;

	@Before
	public void freshApp() {
		TestApp.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Joins every field of every tile in order. Equal strings therefore mean the board was
	 * restored tile for tile, with bounds, positions, fonts and sizes.
	 */
	private static String tilesOf(NumberGame game) {
		StringBuilder s = new StringBuilder();
		for (NumberTile t : TestApp.tiles(game))
			s.append(t.number).append(t.bounds).append(t.position).append(t.fontIndex).append(t.size).append(';');
		return s.toString();
	}

	@Test
	public void gameNamesScoresAndSoundSurviveARestart() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Sound is turned off here so that the restart can show the setting was saved.
		menu.findViewById(R.id.buttonSound).performClick();
		menu.findViewById(R.id.buttonNewGame).performClick();
		NewGameActivity newGame = (NewGameActivity) TestApp.next(menu).get();
		((RadioGroup) newGame.findViewById(R.id.radioGroupNumbersCount)).check(R.id.radio50);
		newGame.findViewById(R.id.buttonSingle).performClick();
		ActivityController<? extends Activity> single = TestApp.next(newGame);
		NumberGame game = NumberGame.games[0];
		TestApp.stopClock(game);
		View board = single.get().findViewById(R.id.NumbersView1);
		TestApp.tapNumber(board, game, 1);
		TestApp.tapNumber(board, game, 2);
		String tiles = tilesOf(game);
		// The score and name slot 2 are set directly, to be found again after the restart.
		ScoreboardActivity.addEntry(50, 42, "Ann");
		NumberGame.setSavedString(2, "Bea");
		// The pause is the last step before the restart, so the file must already hold everything
		// done above.
		single.pause();

		// A new start of the app: its static state is gone, only its files stay.
		TestApp.reset();
		ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
		menu = restarted.get();
		// Continue shows again only if games[0] was read back as playing.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonContinue).getVisibility());
		assertFalse(SoundManager.isEnabled());
		assertEquals(menu.getString(R.string.soundDisabled), ((Button) menu.findViewById(R.id.buttonSound)).getText().toString());
		assertEquals("Bea", NumberGame.getSavedString(2));

		menu.findViewById(R.id.buttonContinue).performClick();
		Activity resumed = TestApp.next(menu).get();
		assertTrue(resumed instanceof SingleActivity);
		assertEquals(tiles, tilesOf(NumberGame.games[0]));
		// Both taps survived the restart: the screen reads next 3, with 2 found, of 50.
		assertEquals(resumed.getString(R.string.currentNumber, 3, 2, 50),
				((TextView) resumed.findViewById(R.id.TextView1)).getText().toString());

		menu.findViewById(R.id.buttonScoreboard).performClick();
		Activity scoreboard = TestApp.next(menu).get();
		// Row 0 is the header, so child 1 is rank 1 and its column 1 is the name.
		TableRow first = (TableRow) ((TableLayout) scoreboard.findViewById(R.id.tab50)).getChildAt(1);
		assertEquals("Ann", ((TextView) first.getChildAt(1)).getText().toString());
	}

	@Test
	public void missingOrCutShortFileLeavesEmptyBoardsAndBlankTables() throws Exception {
		// With no file yet, no game is active and any time ranks first.
		NumberGame.loadGameOnce(app);
		assertEquals(0, NumberGame.activeGameCount());
		assertEquals(1, ScoreboardActivity.getRank(25, 999));

		NumberGame.games[0].setSize(300, 300);
		NumberGame.games[0].newGame(25);
		ScoreboardActivity.addEntry(25, 10, "Ann");
		NumberGame.saveGame(app);
		File file = new File(app.getFilesDir(), "game.sav");
		// The file is cut first to half its length and then to 3 bytes. Each cut is loaded after a
		// reset, so loadGameOnce reads the file again instead of keeping the earlier result.
		for (long length : new long[] { file.length() / 2, 3 }) {
			RandomAccessFile cut = new RandomAccessFile(file, "rw");
			cut.setLength(length);
			cut.close();
			TestApp.reset();
			NumberGame.loadGameOnce(app);
			assertEquals(0, NumberGame.activeGameCount());
			// Rank 1 for 999 seconds shows that Ann's 10-second entry was dropped rather than
			// half-read.
			assertEquals(1, ScoreboardActivity.getRank(25, 999));
		}
	}
}
