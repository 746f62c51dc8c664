/*
 * Robolectric tests of the scoreboard. One test opens the screen with count and rank extras and
 * reads its tabs, rows and highlight. The other works the static rank, add and rename rules on the
 * entries table, which it reads by reflection.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {
	@Before
	public void freshApp() {
		TestApp.reset();
	}

	/**
	 * Returns the text of the cell at a row and column, where row 0 is the header.
	 */
	private static String cell(TableLayout tab, int row, int column) {
		return ((TextView) ((TableRow) tab.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	@Test
	public void threeTabsOfTenRowsOpenAtGameZeroAndHighlightTheNewRecord() {
		ScoreboardActivity.addEntry(50, 30, "Ann");
		ScoreboardActivity.addEntry(50, 20, "Bob");
		NumberGame.games[0].setSize(300, 300);
		// Slot 0 and the count extra both point to 50. The 50 tab, index 1 after 25, is expected
		// to be current.
		NumberGame.games[0].newGame(50);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreboardActivity.class)
				.putExtra("count", 50).putExtra("rank", 2);
		ScoreboardActivity board = Robolectric.buildActivity(ScoreboardActivity.class, intent).setup().get();

		TabHost host = (TabHost) board.findViewById(android.R.id.tabhost);
		assertEquals(1, host.getCurrentTab());
		assertEquals("tab50", host.getCurrentTabTag());
		assertEquals(R.id.tab25, shadowOf(shadowOf(host).getSpecByTag("tab25")).getContentViewId());
		assertEquals(board.getString(R.string.radio100), shadowOf(shadowOf(host).getSpecByTag("tab100")).getIndicatorLabel());

		TableLayout tab = (TableLayout) board.findViewById(R.id.tab50);
		// Each table holds one header row plus ten rank rows, filled or not. Empty ranks show --.
		assertEquals(11, tab.getChildCount());
		assertEquals(board.getString(R.string.scoreName), cell(tab, 0, 1));
		assertEquals("Bob", cell(tab, 1, 1));
		// Row 2 is Ann: 30 and 50 show as 30/50, and 30 / 50 = 0.6 shows as 0.600.
		assertEquals("30/50", cell(tab, 2, 2));
		assertEquals("0.600", cell(tab, 2, 3));
		assertEquals("--", cell(tab, 3, 1).trim());
		// Rank 2 from the extras paints row 2 in the status bar colour, while row 1 has no
		// background.
		assertEquals(board.getResources().getColor(R.color.statusbar_color),
				((ColorDrawable) tab.getChildAt(2).getBackground()).getColor());
		assertNull(tab.getChildAt(1).getBackground());
		assertEquals(11, ((TableLayout) board.findViewById(R.id.tab100)).getChildCount());
	}

	@Test
	public void rankAddAndRenameRules() {
		// Count 30 has no table. Its rank is 0 and adding to it changes nothing, so only three
		// tables exist.
		assertEquals(0, ScoreboardActivity.getRank(30, 10));
		ScoreboardActivity.addEntry(30, 10, "Nobody");

		for (int time = 10; time <= 100; time += 10)
			ScoreboardActivity.addEntry(25, time, "P" + time);
		// With times 10 to 100 in the table, 9 beats them all for rank 1. A tie at 10 ranks after
		// the existing 10, and a tie at 100 with the last entry ranks 0.
		assertEquals(1, ScoreboardActivity.getRank(25, 9));
		assertEquals(2, ScoreboardActivity.getRank(25, 10));
		assertEquals(0, ScoreboardActivity.getRank(25, 100));

		ScoreboardActivity.addEntry(25, 100, "TooSlow");
		// Newer enters at rank 2 and pushes out 100, so the last row becomes 90. Of the two
		// 10-second rows, the rename is expected to change row 1, the one just added, and leave
		// P10.
		ScoreboardActivity.addEntry(25, 10, "Newer");
		ScoreboardActivity.setPlayerName(25, 10, "Ann");
		GameRecord[][] entries = ReflectionHelpers.getStaticField(ScoreboardActivity.class, "entries");
		assertEquals(3, entries.length);
		assertEquals("P10", entries[0][0].name);
		assertEquals("Ann", entries[0][1].name);
		assertEquals(90, entries[0][9].seconds);
	}
}
