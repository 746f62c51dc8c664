/*
 * Robolectric tests of the new-game screen. They cover which count is preselected, whether the
 * title icon shows, and which NumberGame slots the single and double buttons start.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	@Before
	public void freshApp() {
		TestApp.reset();
	}

	private NewGameActivity open() {
		return Robolectric.buildActivity(NewGameActivity.class).setup().get();
	}

	/**
	 * Returns the id of the checked count button, or -1 when none is checked.
	 */
	private int checked(NewGameActivity screen) {
		return ((RadioGroup) screen.findViewById(R.id.radioGroupNumbersCount)).getCheckedRadioButtonId();
	}

	@Test
	public void preselectsTheLastCountAndShowsTheTitleIcon() {
		NewGameActivity screen = open();
		// With no game yet, 25 is preselected. After a 100-number game in games[0], a newly opened
		// screen preselects 100.
		assertEquals(R.id.radio25, checked(screen));
		// left_icon is looked up by name in the android package, because the title icon has no id
		// in R.
		ImageView icon = (ImageView) screen.getWindow().getDecorView()
				.findViewById(screen.getResources().getIdentifier("left_icon", "id", "android"));
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertNotNull(icon.getDrawable());

		NumberGame.games[0].setSize(300, 300);
		NumberGame.games[0].newGame(100);
		assertEquals(R.id.radio100, checked(open()));
	}

	@Test
	public void singleStartsGameZeroAndResetsGameOne() throws Exception {
		// Slot 1 is made busy first. This shows that Single resets it to count 0 and that only one
		// game stays active.
		NumberGame.games[1].setSize(300, 300);
		NumberGame.games[1].newGame(25);

		assertTrue(TestApp.play(R.id.radio50, R.id.buttonSingle).get() instanceof SingleActivity);
		assertEquals(50, NumberGame.games[0].getCount());
		assertEquals(0, NumberGame.games[1].getCount());
		assertEquals(1, NumberGame.activeGameCount());
	}

	@Test
	public void doubleStartsBothGames() throws Exception {
		assertTrue(TestApp.play(R.id.radio100, R.id.buttonDouble).get() instanceof DoubleActivity);
		assertEquals(100, NumberGame.games[0].getCount());
		assertEquals(100, NumberGame.games[1].getCount());
		assertEquals(2, NumberGame.activeGameCount());
	}
}
