package com.brirevia.findnumber;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Represents the state and logic of a Find the Numbers game.
 */
public class NumberGame {
	// Static string table (saved across games)
	private static String[] savedStrings;

	// Table of typefaces: serif and sans-serif, each in four styles.
	public final static Typeface[] typefaces = {
			Typeface.create(Typeface.SERIF, Typeface.NORMAL),
			Typeface.create(Typeface.SERIF, Typeface.BOLD),
			Typeface.create(Typeface.SERIF, Typeface.ITALIC),
			Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC),
			Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL),
			Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
			Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC),
			Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC) };

	// Game instances
	public static NumberGame[] games = { new NumberGame(), new NumberGame() };

	// Lock for some static state
	private static Object saveLock = new Object();

	// True once the saved state has been loaded
	private static boolean loaded = false;

	// Minimum text size
	private float minTextSize;

	// Maximum text size
	private float maxTextSize;

	// Number of text sizes to try
	private int sizeLimit;

	/**
	 * Digits in the largest number. It sizes the last dimension of textBounds, which is indexed by
	 * string length from 0 to digitCount.
	 */
	private int digitCount;

	// Contains bounds for different text sizes, typefaces, and string lengths.
	private Rect[][][] textBounds;

	// Score display
	private TextView statusView = null;

	// Timer display
	private TextView timeView = null;

	// Control view, shown while a game is in play
	private TextView controlView = null;

	// Numbers display
	private NumbersView numbersView = null;

	// Hint highlight view
	private View hintView = null;

	// Width and height of playing area
	private int width = 0, height = 0;

	// Paint object used to draw the numbers
	private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	// Lock to ensure that multiple threads don't make weird errors
	private Object lock = new Object();

	// Number count of a game waiting for the playing area size
	private int pendingCount = 0;

	// Recent taps that missed the current number
	private List<Point> clicks = new ArrayList<Point>();

	// List of all numbers included in the game
	private NumberTile[] numbers = {};

	// Currently selected number
	private int selectedIndex = -1;

	// Find the numbers listener
	private GameListener listener;

	// Number the player has to find next
	private int currentNumber = 0;

	// Timing vars
	private float elapsedTime = 0;
	/**
	 * Seconds the hint stays visible. Taps are ignored while it is above zero.
	 */
	private float hintTime = 0;

	// Game state var
	private boolean paused = true;
	/**
	 * At most one of won and lost is set. All three flags are cleared when a game starts.
	 */
	private boolean playing = false;
	private boolean won = false;
	private boolean lost = false;

	// Timer
	private Timer timer = new Timer();

	NumberGame() {
		// Ticks once a second, starting after one second. startGame cancels this timer and
		// replaces it with its own.
		timer.schedule(new ElapsedTimerTask(this), 1000, 1000);
	}

	/**
	 * Sets the static string at a given index. Static strings are preserved
	 * across all games.
	 */
	public static void setSavedString(int index, String text) {
		synchronized (saveLock) {
			// A null or empty text leaves the slot unchanged. A failure while growing or storing
			// drops the string.
			if (text != null && text.length() > 0)
				try {
					savedStrings = (String[]) DataStreams.growArray(String.class,
							savedStrings, index + 1);
					savedStrings[index] = text;
				} catch (Exception e) {
					// Ignore
				}
		}
	}

	/**
	 * Saves the game to persistant storage.
	 */
	public static void saveGame(Context context) {
		synchronized (saveLock) { // prevent saveGame reentrancy
			writeGame(context);
		}
	}

	/**
	 * Determine if the given point is within a certain distance of a given
	 * corner of a tile.
	 */
	private static boolean isWithinRadius(int x, int y, int cx, int cy,
			int radiusSquared) {
		// The test is strict. For r = 10, a point 6 across and 8 down gives exactly 100, so it is
		// outside.
		return ((cx - x) * (cx - x) + (cy - y) * (cy - y) < radiusSquared);
	}

	/**
	 * Determines if the given tile is free of other numbers from zero to count.
	 */
	private boolean canPlace(Rect bounds, int count, int except) {
		// Check bounds
		if (bounds.left < 0 || bounds.top < 0 || bounds.right > width
				|| bounds.bottom > height)
			return false;

		// Check intersections
		for (int i = 0; i < count; i++)
			if (Rect.intersects(bounds, numbers[i].bounds))
				return false;

		// Finally, it's free!
		return true;
	}

	/**
	 * Returns a given string from the global static string table. The string
	 * table is persistant across all games.
	 */
	public static String getSavedString(int index) {
		synchronized (saveLock) { // prevent saveGame reentrancy
			try {
				// A table that was never loaded, or an index out of range, returns "" instead of
				// throwing.
				return savedStrings[index] == null ? "" : savedStrings[index];
			} catch (Exception e) {
				return "";
			}
		}
	}

	/**
	 * Loads the state of all games from persistant storage.
	 */
	public static void loadGameOnce(Context context) {
		synchronized (saveLock) { // prevent saveGame reentrancy
			if (!loaded) {
				// The flag is set before reading, so a failed read is not retried on later calls.
				loaded = true;
				readGame(context);
			}
		}
	}

	/**
	 * Based on the given iteration number, determines a proper text size.
	 */
	private float textSizeFor(int t) {
		// Steps 0 to 99 map linearly from min to max. With min 48 and max 240, step 49 gives 48 +
		// 192 * 49 / 99 ≈ 143.
		return minTextSize + (maxTextSize - minTextSize) * t / 99.0f;
	}

	/**
	 * Saves the state of all games to nonvolatile storage.
	 */
	private static void writeGame(Context context) {
		// File layout: each game's state in array order, then the string count and strings, the
		// scoreboard entries, and the sound flag. readGame reads in this same order. Private mode
		// replaces the file, and any failure is silently ignored.
		try (FileOutputStream stream = context.openFileOutput("game.sav", Context.MODE_PRIVATE)) {
			for (NumberGame game : games)
				game.writeState(stream);
			if (savedStrings == null)
				savedStrings = new String[0];
			DataStreams.writeInt(stream, savedStrings.length);
			// An unset slot is written as an empty string, which getSavedString treats the same.
			for (String s : savedStrings)
				DataStreams.writeString(stream, s == null ? "" : s);
			ScoreboardActivity.writeEntries(stream);
			DataStreams
					.writeInt(stream, SoundManager.isEnabled() ? 1 : 0);
		} catch (Exception e) {
		}
	}

	/**
	 * Determines if the user has tapped on the current number.
	 */
	private boolean isTapOnCurrent(int x, int y) {
		NumberTile number = null;
		try {
			// With no selection (index -1) the lookup throws, and the tap counts as a miss.
			number = numbers[selectedIndex];
		} catch (Exception e) {
			// Do nothing
		}

		if (number != null) {
			// The tolerance is 1/20 of the shorter side; 480x800 gives r = 24. A hit lies in the
			// tile widened by r on the left and 2r on the right, or heightened by r above and 2r
			// below, or within r of a corner.
			int r = Math.min(width, height) / 20;
			int r2 = r * r;
			Rect nb = number.bounds;
			if (new Rect(nb.left - r, nb.top, nb.right + 2 * r, nb.bottom)
					.contains(x, y)
					|| new Rect(nb.left, nb.top - r, nb.right, nb.bottom + 2
							* r).contains(x, y)
					|| isWithinRadius(x, y, nb.left, nb.top, r2)
					|| isWithinRadius(x, y, nb.right, nb.top, r2)
					|| isWithinRadius(x, y, nb.left, nb.bottom, r2)
					|| isWithinRadius(x, y, nb.right, nb.bottom, r2))
				return true;
		}

		return false;
	}

	/**
	 * Triggers a hint animation.
	 */
	public static void triggerHint() {
		// Every game gets the hint, not only the one that was tapped. Each listener is called
		// after that game's lock is left.
		for (NumberGame game : games) {
			synchronized (game.lock) {
				game.hintTime = 5.0f;
				game.updateHintView();
			}

			if (game.listener != null)
				game.listener.onHint(game);
		}
	}

	/**
	 * Computes values for text sizes and variations that need be tried in order
	 * to find a place for each number.
	 */
	private void computeTextSizes(int count) {
		// With a 480-pixel shorter side the largest size is 240. The smallest is 48 below 50
		// numbers, or 24 from 50 up. Larger counts also cap the size steps: 50, then 25 above 25
		// numbers, then 16 above 50.
		maxTextSize = Math.min(width, height) / 2.0f;
		minTextSize = count < 50 ? (maxTextSize / 5.0f)
				: (maxTextSize / 10.0f);
		sizeLimit = 50;
		if (count > 25)
			sizeLimit = 25;
		if (count > 50)
			sizeLimit = 16;
		if (sizeLimit < 1)
			sizeLimit = 1;

		// Bounds are measured once for every typeface, all 100 size steps and each length. c 'M'
		// characters stand in for any c-digit number, so digitCount must not exceed the 29 in the
		// string.
		textBounds = new Rect[typefaces.length][100][digitCount + 1];

		// draw() leaves the last tile's scale on the shared paint, so it is reset before
		// measuring.
		paint.setTextScaleX(1.0f);
		for (int r = 0; r < typefaces.length; r++) {
			paint.setTypeface(typefaces[r]);
			for (int t = 0; t < 100; t++) {
				paint.setTextSize(textSizeFor(t));
				for (int c = 0; c <= digitCount; c++) {
					textBounds[r][t][c] = new Rect();
					paint.getTextBounds(
							"MMMMMMMMMMMMMMMMMMMMMMMMMMMMM", 0, c,
							textBounds[r][t][c]);
				}
			}
		}
	}

	/**
	 * Reads the state of all games from nonvolatile storage.
	 */
	private static void readGame(Context context) {
		// The games are reset first, so a missing file leaves empty boards. On any read error they
		// are reset again, since their state may be half read.
		for (NumberGame game : games)
			game.reset();

		try (FileInputStream stream = context.openFileInput("game.sav")) {
			for (NumberGame game : games)
				game.readState(stream);
			savedStrings = new String[DataStreams.readInt(stream)];
			for (int i = 0; i < savedStrings.length; i++)
				savedStrings[i] = DataStreams.readString(stream);
			ScoreboardActivity.readEntries(stream);
			SoundManager.setEnabled(DataStreams.readInt(stream) != 0);
		} catch (Exception e) {
			for (NumberGame game : games)
				game.reset();
		}

		// After loading, the table is never null, even when the file was missing or unreadable.
		if (savedStrings == null)
			savedStrings = new String[0];
	}

	/**
	 * Resets the game and provides a new set of coordinates for the numbers.
	 */
	private void startGame(int count) {
		// The pending count is cleared so a later setSize does not start the game again.
		pendingCount = 0;
		elapsedTime = 0.0f;
		hintTime = 0;
		playing = false;
		won = false;
		lost = false;

		if (timer != null)
			timer.cancel();
		timer = null;

		Random random = new Random();
		// The largest number is count itself, so 100 numbers need 3 digits.
		if (count < 10)
			digitCount = 1;
		else if (count < 100)
			digitCount = 2;
		else if (count < 1000)
			digitCount = 3;
		else
			digitCount = 4;

		computeTextSizes(count);

		numbers = new NumberTile[count];
		// Drawing an entry and shifting the rest left removes it. The tiles therefore receive
		// 1..count in random order with no repeats.
		int[] unplaced = new int[count];

		// Reset the count of unplaced tiles
		for (int i = 0; i < count; i++)
			unplaced[i] = i + 1;

		// Create all tiles
		for (int i = 0; i < count; i++) {
			int index = random.nextInt(count - i);
			numbers[i] = new NumberTile();
			numbers[i].number = unplaced[index];
			numbers[i].text = Integer.toString(numbers[i].number);
			numbers[i].length = numbers[i].text.length();

			for (int j = index + 1; j < count - i; j++)
				unplaced[j - 1] = unplaced[j];
		}

		// And place all tiles
		boolean success = false;
		// There are up to 100 full passes, and each pass restarts at tile 0 and overwrites earlier
		// placements. A pass stops at the first tile that cannot be placed.
		for (int attempt = 0; !success && attempt < 100; attempt++) {
			for (int i = 0; i < count; i++) {
				NumberTile tile = numbers[i];
				success = false;
				for (int tries = 0; !success && tries < 100
						&& tries < sizeLimit; tries++) {
					tile.fontIndex = random.nextInt(typefaces.length);
					// The size ceiling shrinks on each try. With sizeLimit 16, the first try picks
					// a step from 0 to 15 and the last only step 0.
					tile.sizeStep = random.nextInt(sizeLimit - tries); // fewer sizes
																	// on each try
					tile.typeface = typefaces[tile.fontIndex];
					tile.size = textSizeFor(tile.sizeStep);
					tile.scale = 1.0f;

					// Compute the bounds for the given font style and size
					Rect b = textBounds[tile.fontIndex][tile.sizeStep][tile.length];
					int w1 = Math.round((b.right - b.left) * tile.scale);
					int h1 = b.bottom - b.top;

					// Fail if the width or height exceed the playing area
					if (w1 >= width || h1 >= height)
						continue;

					// And proceed to place attempts
					for (int positionTries = 0; !success && positionTries < 100; positionTries++) {
						int x = random.nextInt(width - w1);
						int y = random.nextInt(height - h1);

						tile.bounds.set(x, y, x + w1, y + h1);
						// The drawing position is the text origin. It is offset from the bounds by
						// the measured rect's left and top, and top is negative above the
						// baseline.
						tile.position.set(tile.bounds.left - b.left,
								tile.bounds.top - b.top);

						// Check intersections
						if (canPlace(tile.bounds, i, -1))
							success = true;
					}
				}

				// If there was no success, there's no point proceeding further.
				if (!success)
					break;
			}
		}

		// If placement failed, clear the board
		if (!success) {
			// When placement fails the board is left empty. selectNumber then finds nothing, and
			// the current number stays 0.
			numbers = new NumberTile[0];
		}

		// Lastly, prepare and update all views
		elapsedTime = 0;
		hintTime = 0;
		playing = true;
		selectNumber(1);
		refreshViews();

		timer = new Timer();
		// This timer replaces the one cancelled above and ticks every second.
		timer.schedule(new NewGameTimerTask(this), 1000, 1000);
	}

	/**
	 * Selects a number in the game
	 */
	private void selectNumber(int value) {
		// If no tile holds the value, the index stays -1 and the current number stays 0.
		selectedIndex = -1;
		currentNumber = 0;
		for (int i = 0; i < numbers.length; i++)
			if (numbers[i].number == value) {
				selectedIndex = i;
				currentNumber = value;
				break;
			}
		updateStatusText();
	}

	/**
	 * Returns the count of games currently in progress.
	 */
	public static int activeGameCount() {
		boolean g1 = games[0].getCount() > 0;
		boolean g2 = games[1].getCount() > 0;
		if (g1 && g2)
			return 2;
		else if (g1 && !g2)
			return 1;
		else
			return 0;
	}

	/**
	 * Returns whether or not any game is currently in play.
	 */
	public static boolean isAnyPlaying() {
		switch (activeGameCount()) {
		case 1:
			return games[0].isPlaying();
		case 2:
			return games[0].isPlaying() || games[1].isPlaying();
		}

		return false;
	}

	/**
	 * Updates the score display text.
	 */
	private void updateStatusText() {
		if (statusView != null) {
			int count = numbers.length;
			// value is how many numbers have been found. The format receives currentNumber, value
			// and count, in that order.
			int value = won ? count : currentNumber - 1;
			int resId = R.string.currentNumber;
			if (lost)
				resId = R.string.currentNumberLose;
			if (won) {
				resId = R.string.currentNumberWin;
				value = count;
			}
			String s = statusView.getContext().getString(resId, currentNumber,
					value, count);
			// The text is posted rather than set, so the view changes on its own thread. Callers
			// may be on the timer thread.
			statusView.post(new SetStatusTextRunnable(this, statusView, s));
		}
	}

	/**
	 * Updates the timer display text.
	 */
	private void updateTimeText() {
		if (timeView != null) {
			// For example, 125.4 seconds shows as 02:05. Past 99 minutes the minutes show three
			// digits.
			int minutes = (int) Math.floor(elapsedTime / 60.0f);
			int seconds = (int) Math.floor(elapsedTime - minutes * 60);

			String s1 = Integer.toString(minutes);
			String s2 = Integer.toString(seconds);
			while (s1.length() < 2)
				s1 = "0" + s1;
			while (s2.length() < 2)
				s2 = "0" + s2;

			String s = s1 + ":" + s2;
			timeView.post(new SetTimeTextRunnable(this, timeView, s));
		}
	}

	/**
	 * Updates the control view's visibility.
	 */
	private void updateControlVisibility() {
		if (controlView != null) {
			int visibility = playing ? View.VISIBLE : View.GONE;
			controlView.post(new SetVisibilityRunnable(this, controlView, visibility));
		}
	}

	/**
	 * Invalidates the numbers view.
	 */
	private void invalidateNumbers() {
		if (numbersView != null) {
			numbersView.post(new InvalidateNumbersRunnable(this, numbersView));
		}
	}

	/**
	 * Updates the visibility of the hint view.
	 */
	private void updateHintView() {
		if (hintView != null) {
			int visibility = (hintTime > 0) ? View.VISIBLE : View.GONE;
			hintView.post(new UpdateHintViewRunnable(this, hintView, visibility));
		}
	}

	/**
	 * Synchronizes all bound views.
	 */
	private void refreshViews() {
		updateStatusText();
		updateTimeText();
		updateControlVisibility();
		invalidateNumbers();
		updateHintView();
	}

	/**
	 * Clears all state and stops the game.
	 */
	public void reset() {
		synchronized (lock) {
			playing = false;
			won = false;
			lost = false;
			numbers = new NumberTile[0];
			updateStatusText();
			updateControlVisibility();
		}
	}

	/**
	 * Elapses the given amount of time in seconds.
	 */
	public void tick(float time) {
		synchronized (lock) {
			if (playing && !paused) {
				elapsedTime += time;
				hintTime -= time;
				if (hintTime <= 0)
					hintTime = 0;
				updateTimeText();
				updateHintView();

				// Whenever the rounded time is a multiple of 3 seconds, the oldest missed tap is
				// dropped, so old misses stop counting toward a hint.
				if (Math.round(elapsedTime) % 3 == 0 && clicks.size() > 0)
					clicks.remove(0);
			}
		}
	}

	/**
	 * Starts a new game with the pending width, height, and count.
	 */
	public void newGame(int count) {
		synchronized (lock) {
			// The start waits for setSize to report a positive playing area.
			if (width > 0 && height > 0)
				startGame(count);
			else
				pendingCount = count;
		}
	}

	/**
	 * Sets the width and height that the playing area occupies.
	 */
	public void setSize(int width, int height) {
		synchronized (lock) {
			this.width = width;
			this.height = height;
			if (width > 0 && height > 0 && pendingCount > 0)
				startGame(pendingCount);
		}
	}

	/**
	 * Draws all tiles onto the given canvas.
	 */
	public void draw(Canvas canvas) {
		synchronized (lock) {
			for (int i = 0; i < numbers.length; i++) {
				NumberTile t = numbers[i];
				paint.setTypeface(t.typeface);
				paint.setTextSize(t.size);
				paint.setTextScaleX(t.scale);
				canvas.drawText(t.text, t.position.x, t.position.y, paint);
			}
		}
	}

	/**
	 * Sets the hint view for this game.
	 */
	public void setHintView(View v) {
		synchronized (lock) {
			hintView = v;
			updateHintView();
		}
	}

	/**
	 * Sets the primary label view for this game.
	 */
	public void setStatusView(TextView view) {
		synchronized (lock) {
			statusView = view;
			updateStatusText();
		}
	}

	/**
	 * Sets the numbers view for this game.
	 */
	public void setNumbersView(NumbersView view) {
		synchronized (lock) {
			numbersView = view;
			invalidateNumbers();
		}
	}

	/**
	 * Sets the Find Numbers listener attached to this game
	 */
	public void setListener(GameListener listener) {
		synchronized (lock) {
			this.listener = listener;
		}
	}

	/**
	 * Reads the state of this game from the given stream.
	 */
	public void readState(FileInputStream stream) throws IOException {
		synchronized (lock) {
			selectedIndex = DataStreams.readInt(stream);
			// Times are stored as whole seconds, because writeState rounds them. won and lost are
			// not stored.
			elapsedTime = DataStreams.readInt(stream);
			hintTime = DataStreams.readInt(stream);
			paused = DataStreams.readInt(stream) != 0;
			playing = DataStreams.readInt(stream) != 0;
			numbers = new NumberTile[DataStreams.readInt(stream)];
			for (int i = 0; i < numbers.length; i++) {
				numbers[i] = new NumberTile();
				numbers[i].readFrom(stream);
			}
			// The target number is derived from the saved index. An index out of range gives 0.
			currentNumber = (selectedIndex >= 0 && selectedIndex < numbers.length) ? numbers[selectedIndex].number
					: 0;
		}
	}

	/**
	 * Writes the state of this game to the given stream
	 */
	public void writeState(FileOutputStream stream) throws IOException {
		synchronized (lock) {
			DataStreams.writeInt(stream, selectedIndex);
			DataStreams.writeInt(stream, Math.round(elapsedTime));
			DataStreams.writeInt(stream, Math.round(hintTime));
			DataStreams.writeInt(stream, paused ? 1 : 0);
			DataStreams.writeInt(stream, playing ? 1 : 0);
			DataStreams.writeInt(stream, numbers.length);
			for (NumberTile n : numbers)
				n.writeTo(stream);
		}
	}

	/**
	 * Sets whether the game is paused or viewable
	 */
	public void setPaused(boolean paused) {
		synchronized (lock) {
			this.paused = paused;
		}
	}

	/**
	 * Ends the game as lost.
	 */
	public void lose() {
		synchronized (lock) {
			playing = false;
			won = false;
			lost = true;
			updateStatusText();
			updateControlVisibility();
		}
	}

	/**
	 * Ends the game as won.
	 */
	public void win() {
		synchronized (lock) {
			playing = false;
			won = true;
			lost = false;
			updateStatusText();
			updateControlVisibility();
		}
	}

	/**
	 * Occurs when the user taps in the tappable view
	 */
	public void onTap(int x, int y) {
		// Results are copied to locals so the listeners can be called after the lock is released.
		boolean found = false;
		boolean won = false;
		float winElapsed = 0;
		int numberFound = 0;
		int numberCount = 0;
		synchronized (lock) {
			if (playing && !paused && hintTime <= 0) {
				if (isTapOnCurrent(x, y)) {
					found = true;
					numberFound = currentNumber;
					numberCount = numbers.length;
					// The numbers run from 1 to length, so finding the last one wins.
					if (currentNumber < numbers.length)
						selectNumber(currentNumber + 1);
					else {
						win();
						won = true;
						winElapsed = elapsedTime;
					}

					clicks.clear();
				} else {
					clicks.add(new Point(x, y));

					if (clicks.size() > 1) {
						// Misses are scanned in order. A new group starts whenever the running box
						// grows past a quarter of the shorter side (120 on 480x800). Four or more
						// groups trigger a hint.
						int maxRadius = Math.min(width, height) / 4;
						Point min = new Point(width, height);
						Point max = new Point(0, 0);
						int groups = 1;
						for (Point p : clicks) {
							min.x = Math.min(min.x, p.x);
							min.y = Math.min(min.y, p.y);
							max.x = Math.max(max.x, p.x);
							max.y = Math.max(max.y, p.y);
							if (max.x - min.x > maxRadius
									|| max.y - min.y > maxRadius) {
								groups++;
								min.set(p.x, p.y);
								max.set(p.x, p.y);
							}
						}

						if (groups > 3) {
							triggerHint();
							clicks.clear();
						}
					}
				}
			}
		}

		if (found && listener != null)
			listener.onNumberFound(this, numberFound, numberCount, won);
		if (won && listener != null)
			listener.onGameWon(this, winElapsed);
	}

	/**
	 * Sets the timer display bound to this game.
	 */
	public void setTimeView(TextView view) {
		synchronized (lock) {
			timeView = view;
			updateTimeText();
		}
	}

	/**
	 * Sets the control view for this numeric game.
	 */
	public void setControlView(TextView view) {
		synchronized (lock) {
			controlView = view;
			updateControlVisibility();
		}
	}

	/**
	 * Returns a value indicating if this game is currently in play.
	 */
	public boolean isPlaying() {
		synchronized (lock) {
			return playing;
		}
	}

	/**
	 * Returns the number of numbers on the board.
	 */
	public int getCount() {
		synchronized (lock) {
			return numbers.length;
		}
	}
}
