/*
 * Robolectric tests of the main menu, built fresh after TestApp.reset. Each button is clicked, the
 * looper is idled, and the class of the activity it started is read back. Games are started
 * directly on NumberGame.games, with no game screen, so the menu sees a game in play only through
 * that static state.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private ActivityController<MainActivity> controller;
	private MainActivity menu;

	@Before
	public void openMenu() {
		TestApp.reset();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		menu = controller.get();
	}

	/**
	 * Returns the class name of the started activity. It returns null when the click only showed a
	 * dialog or finished the menu.
	 */
	private String press(int id) {
		menu.findViewById(id).performClick();
		TestApp.idle();
		Intent next = shadowOf(menu).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private void startGame(int index) {
		// Puts a slot into a playing game of 25 numbers. The size is given before newGame, as
		// everywhere in these tests.
		NumberGame.games[index].setSize(300, 300);
		NumberGame.games[index].newGame(25);
	}

	@Test
	public void continueShowsOnlyWhilePlayingAndOpensTheGamesScreen() {
		View button = menu.findViewById(R.id.buttonContinue);
		assertEquals(View.GONE, button.getVisibility());

		startGame(0);
		// Visibility is checked again only after a pause and resume, so the menu is expected to
		// refresh it when it resumes.
		controller.pause().resume();
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(SingleActivity.class.getName(), press(R.id.buttonContinue));

		// With slot 1 also playing, Continue opens the two-player screen instead of the one-player
		// one.
		startGame(1);
		assertEquals(DoubleActivity.class.getName(), press(R.id.buttonContinue));
	}

	@Test
	public void newGameAsksFirstWhileAGameIsPlaying() {
		assertEquals(NewGameActivity.class.getName(), press(R.id.buttonNewGame));

		startGame(0);
		// With a game in play, the click starts nothing and only shows a confirm dialog. Its
		// negative button leaves the game playing, and its positive button opens the new-game
		// screen.
		assertNull(press(R.id.buttonNewGame));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(NumberGame.games[0].isPlaying());

		assertNull(press(R.id.buttonNewGame));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertEquals(NewGameActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreboardHelpAndExit() {
		assertEquals(ScoreboardActivity.class.getName(), press(R.id.buttonScoreboard));

		press(R.id.buttonHelp);
		assertEquals(menu.getString(R.string.dialogHelpMessage),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Exit finishes the menu and starts nothing.
		press(R.id.buttonExit);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void soundButtonTogglesSwapsIconAndLabelPlaysAndSaves() {
		Button sound = (Button) menu.findViewById(R.id.buttonSound);
		assertEquals(menu.getString(R.string.soundEnabled), sound.getText().toString());

		// Turning sound off must not play the test sound, and the choice is written to game.sav at
		// once.
		press(R.id.buttonSound);
		assertEquals(false, SoundManager.isEnabled());
		assertEquals(menu.getString(R.string.soundDisabled), sound.getText().toString());
		assertEquals(R.drawable.ic_button_sound_off, shadowOf(sound.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(false, TestApp.played(R.raw.sound_test));
		assertTrue(new File(menu.getFilesDir(), "game.sav").exists());

		// Turning it back on swaps label and icon back and plays the test sound.
		press(R.id.buttonSound);
		assertTrue(SoundManager.isEnabled());
		assertEquals(menu.getString(R.string.soundEnabled), sound.getText().toString());
		assertEquals(R.drawable.ic_button_sound_on, shadowOf(sound.getCompoundDrawables()[0]).getCreatedFromResId());
		assertTrue(TestApp.played(R.raw.sound_test));
	}
}
