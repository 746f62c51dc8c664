/*
 * Shared Robolectric helpers that reach the app's static state and private fields by reflection.
 * reset returns the app to a fresh start, play and next walk through screens as Android would,
 * answerRecord checks a record dialog end to end, and the tap helpers hit tiles by their bounds.
 * Tests call reset first and stopClock once a game exists. They call idle after any action whose
 * effect is posted to the main looper.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.util.Timer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helpers: a fresh start of the app's static state, taps on a board, and a look at its tiles.
 */
class TestApp {
	/** Fresh games (the old ones' clocks stopped), empty score tables and names, not yet loaded, sound on and unplayed. */
	static void reset() {
		// The old games' timers are cancelled before the games are replaced; otherwise their timer
		// threads would go on running during later tests.
		for (NumberGame game : NumberGame.games)
			((Timer) ReflectionHelpers.getField(game, "timer")).cancel();
		NumberGame.games[0] = new NumberGame();
		NumberGame.games[1] = new NumberGame();
		// Clearing entries, savedStrings and loaded makes the next loadGameOnce read game.sav
		// again, as after a real restart.
		ReflectionHelpers.setStaticField(ScoreboardActivity.class, "entries", null);
		ReflectionHelpers.setStaticField(NumberGame.class, "savedStrings", null);
		ReflectionHelpers.setStaticField(NumberGame.class, "loaded", false);
		// soundPool is dropped with the rest, so played looks only at a pool made after the reset.
		ReflectionHelpers.setStaticField(SoundManager.class, "soundPool", null);
		SoundManager.setEnabled(true);
	}

	/** Stops the game's own one-second clock and sets it back to 0, so that only the test's ticks count. */
	static void stopClock(NumberGame game) {
		((Timer) ReflectionHelpers.getField(game, "timer")).cancel();
		// Zero time keeps the seconds shown in the record dialogs at 0.
		ReflectionHelpers.setField(game, "elapsedTime", 0f);
	}

	static boolean played(int sound) {
		SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "soundPool");
		return shadowOf(pool).wasResourcePlayed(sound);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows the screen that the activity started last, as Android would. */
	static ActivityController<? extends Activity> next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class named in the intent is built, and setup runs it through create, start and
		// resume.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		idle();
		return controller;
	}

	/** On the new-game screen: chooses the count, presses the button, and shows the game screen it opens. */
	static ActivityController<? extends Activity> play(int radio, int button) throws Exception {
		NewGameActivity screen = Robolectric.buildActivity(NewGameActivity.class).setup().get();
		((RadioGroup) screen.findViewById(R.id.radioGroupNumbersCount)).check(radio);
		screen.findViewById(button).performClick();
		// The new-game screen is expected to close itself once it starts a game.
		assertTrue(screen.isFinishing());
		return next(screen);
	}

	/**
	 * Answers a record dialog, whose name field takes text, that suggests a name with another, by
	 * Submit or by Back. Then the scoreboard opens on the new first row, the game screen closes, and
	 * the typed name stands on that row and in the name slot, also once read back from the file.
	 */
	static void answerRecord(AlertDialog dialog, String suggested, String name, boolean submit, Activity screen, int slot) {
		EditText input = (EditText) shadowOf(dialog).getView();
		// Only the class bits of the input type are compared, so flags set beside TYPE_CLASS_TEXT
		// don't matter.
		assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType() & InputType.TYPE_MASK_CLASS);
		assertEquals(suggested, input.getText().toString());
		input.setText(name);
		if (submit)
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		else
			dialog.onBackPressed();
		idle();
		// Whether the dialog was submitted or backed out of, the game screen must open the
		// scoreboard at count 25 and rank 1, and then finish.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ScoreboardActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(25, next.getIntExtra("count", 0));
		assertEquals(1, next.getIntExtra("rank", 0));
		assertTrue(screen.isFinishing());
		// reset followed by a load reads the name and the first row back from game.sav. This
		// proves they were saved and not only held in memory.
		reset();
		NumberGame.loadGameOnce(screen.getApplication());
		assertEquals(name, NumberGame.getSavedString(slot));
		GameRecord[][] entries = ReflectionHelpers.getStaticField(ScoreboardActivity.class, "entries");
		assertEquals(name, entries[0][0].name);
	}

	static NumberTile[] tiles(NumberGame game) {
		return ReflectionHelpers.getField(game, "numbers");
	}

	/** The bounds of the tile that holds the number. */
	static Rect tile(NumberGame game, int number) {
		for (NumberTile t : tiles(game))
			if (t.number == number)
				return t.bounds;
		// Returns null when no tile holds the number.
		return null;
	}

	/** A touch-down on the board at (x, y), as a finger would give it. */
	static void tap(View board, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN with equal down and event times is sent, and no ACTION_UP follows.
		// The board is therefore expected to act on the down alone.
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		idle();
	}

	static void tapNumber(View board, NumberGame game, int number) {
		Rect r = tile(game, number);
		// The tile centre is always inside its bounds, so the tap lands on that tile.
		tap(board, r.centerX(), r.centerY());
	}
}
