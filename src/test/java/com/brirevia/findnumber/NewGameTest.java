package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

	private int checked(NewGameActivity screen) {
		return ((RadioGroup) screen.findViewById(R.id.radioGroupNumbersCount)).getCheckedRadioButtonId();
	}

	/** Presses a button on the screen with the count chosen, then shows the game screen that it opens. */
	private Activity play(int radio, int button) throws Exception {
		NewGameActivity screen = open();
		((RadioGroup) screen.findViewById(R.id.radioGroupNumbersCount)).check(radio);
		screen.findViewById(button).performClick();
		assertTrue(screen.isFinishing());
		return TestApp.next(screen).get();
	}

	@Test
	public void preselectsTheLastCountAndShowsTheTitleIcon() {
		NewGameActivity screen = open();
		assertEquals(R.id.radio25, checked(screen));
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
		NumberGame.games[1].setSize(300, 300);
		NumberGame.games[1].newGame(25);

		assertTrue(play(R.id.radio50, R.id.buttonSingle) instanceof SingleActivity);
		assertEquals(50, NumberGame.games[0].getCount());
		assertEquals(0, NumberGame.games[1].getCount());
		assertEquals(1, NumberGame.activeGameCount());
	}

	@Test
	public void doubleStartsBothGames() throws Exception {
		assertTrue(play(R.id.radio100, R.id.buttonDouble) instanceof DoubleActivity);
		assertEquals(100, NumberGame.games[0].getCount());
		assertEquals(100, NumberGame.games[1].getCount());
		assertEquals(2, NumberGame.activeGameCount());
	}
}
