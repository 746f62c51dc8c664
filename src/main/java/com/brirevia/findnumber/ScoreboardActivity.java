/*
 * Keeps the best times in static tables, one per count in gameCounts, each with 10 GameRecord
 * slots, and shows them as tabs. addEntry keeps each table in ascending order of seconds with
 * empty slots last. The game screens call getRank, addEntry and setPlayerName, while readEntries
 * and writeEntries move the tables through a stream. The activity rebuilds every tab on resume and
 * highlights the row named by its count and rank extras.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScoreboardActivity extends Activity {
	/**
	 * The position in this array is the table index, so 25 maps to table 0, 50 to 1 and 100 to 2,
	 * matching the tab order.
	 */
	public final static int[] gameCounts = new int[] {25, 50, 100};

	/**
	 * Null until first use, when ensureEntries builds it; readEntries replaces it.
	 */
	private static GameRecord[][] entries = null;

    /**
     * Taken around every read or change of entries.
     */
    private static Object lock = new Object();
    
    /**
     * Returns the 1-based slot a time would take: the first empty slot or the first strictly
     * slower one. Equal times rank after the times already stored, e.g. with 30, 40, 50 stored,
     * both 40 and 45 give rank 3. Returns 0 for an unknown count, or when every slot holds a
     * completed time no slower.
     */
    public static int getRank(int count, int roundedTime) {
    	synchronized(lock) {
    		ensureEntries();
    	
    		int countIndex = indexOfCount(count, -1);

    		if(countIndex < 0)
    			return 0;
    		
    		for(int i = 0; i < entries[countIndex].length; i++)
    			if(!entries[countIndex][i].completed || roundedTime < entries[countIndex][i].seconds)
    				return i + 1;
    
    		return 0;
    	}
    }
    
    // Makes sure there is a table of 10 records for every numbers count.
    private static void ensureEntries() {
    	entries = (GameRecord[][]) DataStreams.fitArray(GameRecord[].class, entries, gameCounts.length);

		// Each null slot gets an empty record, so callers can read completed and seconds without
		// null checks.
		for(int i = 0; i < entries.length; i++) {
			entries[i] = (GameRecord[]) DataStreams.fitArray(GameRecord.class, entries[i], 10);

			for(int j = 0; j < entries[i].length; j++)
				if(entries[i][j] == null)
					entries[i][j] = new GameRecord();
		}
    }
	
	public static void addEntry(int count, int roundedTime, String playerName) {
		int countIndex = indexOfCount(count, -1);
		
	    if(playerName == null || countIndex < 0)
	        return;

	    // Times that would not make the table are dropped.
	    if(getRank(count, roundedTime) <= 0)
	    	return ;
	    
	    synchronized(lock) {
	    	ensureEntries();

	    	GameRecord e = new GameRecord();
	    	
	    	e.completed = true;
	    	e.name = playerName;
	    	e.total = gameCounts[countIndex];
	    	e.seconds = roundedTime;
	    	// The ratio is seconds per number, e.g. 50 seconds for 25 numbers gives 2.0.
	    	e.ratio = e.total > 0 ? (float)e.seconds / e.total : 0;
	    	
	        // Uses the same slot rule as getRank. Later records shift down one slot, and the old
	        // last record falls off.
	        for(int i = 0; i < entries[countIndex].length; i++)
	            if(!entries[countIndex][i].completed || e.seconds < entries[countIndex][i].seconds) {
	                for(int j = entries[countIndex].length - 1; j > i; j--)
                        entries[countIndex][j] = entries[countIndex][j - 1];
	                
	                entries[countIndex][i] = e;
	            	return;
	            }
	    }
	}

	public static void readEntries(FileInputStream stream) throws IOException {
		synchronized(lock) {
			// If reading throws, ensureEntries in finally still refills every missing slot before
			// the exception propagates.
			entries = null;
			
			try {
				// The stream holds a table count, then for each table its length followed by that
				// many records, the same layout writeEntries writes.
				entries = new GameRecord[DataStreams.readInt(stream)][0];
			
				for(int i = 0; i < entries.length; i++) {
					entries[i] = new GameRecord[DataStreams.readInt(stream)];
					
					for(int j = 0; j < entries[i].length; j++) {
						entries[i][j] = new GameRecord();
						
						entries[i][j].readFrom(stream);
					}
				}
			} finally {
				ensureEntries();
			}
		}
	}
	
	public static void writeEntries(FileOutputStream stream) throws IOException {
		synchronized(lock) {
			ensureEntries();
			
			DataStreams.writeInt(stream, entries.length);
			
			for(GameRecord[] subEntries : entries) {
				DataStreams.writeInt(stream, subEntries.length);
				for(GameRecord e : subEntries)
					e.writeTo(stream);
			}
		}
	}
	
	/**
	 * Returns the position of count in gameCounts, or defValue when it is not one of them.
	 */
	private static int indexOfCount(int count, int defValue) {
		for(int i = 0; i < gameCounts.length; i++)
			if(gameCounts[i] == count)
				return i;
				
		return defValue;
	}

	public static void setPlayerName(int count, int seconds, String name) {
		int countIndex = indexOfCount(count, -1);
		
		if(name == null || countIndex < 0)
			return ;

		synchronized(lock) {
			ensureEntries();
			
			// Searching from the bottom finds the lowest-ranked completed record with this time,
			// which is where addEntry puts a new record among equal times.
			for(int i = entries[countIndex].length - 1; i >= 0; i--)
				if(entries[countIndex][i].completed && entries[countIndex][i].seconds == seconds) {
					entries[countIndex][i].name = name;
					break;
				}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_scoreboard);
	    
	    TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
	    tabHost.setup();
	    
	    {
	    	// Tabs get icons beside their labels only when the screenSize resource is not xlarge.
	    	boolean small = getString(R.string.screenSize).compareTo("xlarge") != 0;
	    	
	    	TabHost.TabSpec spec1 = tabHost.newTabSpec("tab25");
	    	spec1.setContent(R.id.tab25);
	    	spec1.setIndicator(getString(R.string.radio25), small ? getResources().getDrawable(R.drawable.ic_tab_n25) : null);
	    	tabHost.addTab(spec1);

	    	TabHost.TabSpec spec2 = tabHost.newTabSpec("tab50");
	    	spec2.setContent(R.id.tab50);
	    	spec2.setIndicator(getString(R.string.radio50), small ? getResources().getDrawable(R.drawable.ic_tab_n50) : null);
	    	tabHost.addTab(spec2);

	    	TabHost.TabSpec spec3 = tabHost.newTabSpec("tab100");
	    	spec3.setContent(R.id.tab100);
	    	spec3.setIndicator(getString(R.string.radio100), small ? getResources().getDrawable(R.drawable.ic_tab_n100) : null);
	    	tabHost.addTab(spec3);
	    }
	    
	    // Opens the tab for player 1's last count, or the first tab when that count is not in
	    // gameCounts.
	    tabHost.setCurrentTab(indexOfCount(NumberGame.games[0].getCount(), 0));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		synchronized(lock) {
			// Both extras default to 0 when the scoreboard is opened from the menu. Rank 0 never
			// matches a row number, so then no row is highlighted.
			final int count = getIntent().getIntExtra("count", 0);
			final int rank = getIntent().getIntExtra("rank", 0);

			ensureEntries();
			
			int[] tabIds = new int[] {
					R.id.tab25,
					R.id.tab50,
					R.id.tab100
			};
			
			for(int tabIndex = 0; tabIndex < entries.length; tabIndex++) {
				TableLayout tab = (TableLayout) findViewById(tabIds[tabIndex]);
				
				// Each resume rebuilds the table from scratch: a header row, then one row per
				// record.
				tab.removeAllViews();
				
				final int margin = getResources().getDimensionPixelSize(R.dimen.margin);
				
				TableRow.LayoutParams layout1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0);
				layout1.setMargins(margin, 0, margin, 0);
				// Zero width with weight 1 lets the name column take the remaining width, while
				// the other columns wrap their text.
				TableRow.LayoutParams layout2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
				layout2.setMargins(margin, 0, margin, 0);
				TableRow.LayoutParams layout3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0);
				layout3.setMargins(margin, 0, margin, 0);
				TableRow.LayoutParams layout4 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0);
				layout4.setMargins(margin, 0, margin, 0);
				
				{
					TableRow row = new TableRow(this);
					
					{
						TextView view = new TextView(this);
						view.setText(R.string.scoreRank);
						view.setTypeface(Typeface.DEFAULT_BOLD);
						view.setTextSize(view.getTextSize() / 2);
						view.setSingleLine();
						view.setGravity(Gravity.RIGHT);
						row.addView(view);
						view.setLayoutParams(layout1);
					}
					{
						TextView view = new TextView(this);
						view.setText(R.string.scoreName);
						view.setTypeface(Typeface.DEFAULT_BOLD);
						view.setTextSize(view.getTextSize() / 2);
						view.setSingleLine();
						view.setGravity(Gravity.LEFT);
						row.addView(view);
						view.setLayoutParams(layout2);
					}
					{
						TextView view = new TextView(this);
						view.setText(R.string.scoreTimeCount);
						view.setTypeface(Typeface.DEFAULT_BOLD);
						view.setTextSize(view.getTextSize() / 2);
						view.setSingleLine();
						view.setGravity(Gravity.RIGHT);
						row.addView(view);
						view.setLayoutParams(layout3);
					}
					{
						TextView view = new TextView(this);
						view.setText(R.string.scoreSecondsPerNumber);
						view.setTypeface(Typeface.DEFAULT_BOLD);
						view.setTextSize(view.getTextSize() / 2);
						view.setSingleLine();
						view.setGravity(Gravity.RIGHT);
						row.addView(view);
						view.setLayoutParams(layout4);
					}
					
					tab.addView(row);
				}
				
				for(int i = 0; i < entries[tabIndex].length; i++) {
					TableRow row = new TableRow(this);
					
					boolean unknown = !entries[tabIndex][i].completed;
					
					if(gameCounts[tabIndex] == count && i + 1 == rank)
				        row.setBackgroundColor(getResources().getColor(R.color.statusbar_color));
					
					{
						TextView view = new TextView(this);
						view.setText(String.format("%d. ", i + 1));
						view.setSingleLine();
						view.setGravity(Gravity.RIGHT);
						row.addView(view);
						view.setLayoutParams(layout1);
					}
					{
						TextView view = new TextView(this);
						// Empty slots show dashes in every column instead of a name, time and
						// ratio.
						view.setText(unknown ? "  --  " : entries[tabIndex][i].name);
						view.setSingleLine();
						view.setGravity(Gravity.LEFT);
						row.addView(view);
						view.setLayoutParams(layout2);
					}
					{
						TextView view = new TextView(this);
						view.setText(unknown ? "  --  " : String.format("%d/%d", entries[tabIndex][i].seconds, entries[tabIndex][i].total));
						view.setSingleLine();
						view.setGravity(Gravity.RIGHT);
						row.addView(view);
						view.setLayoutParams(layout3);
					}
					{
						TextView view = new TextView(this);
						view.setText(unknown ? "  --  " : String.format("%.3f", entries[tabIndex][i].ratio));
						view.setSingleLine();
						view.setGravity(Gravity.RIGHT);
						row.addView(view);
						view.setLayoutParams(layout4);
					}
					
					tab.addView(row);
				}
			}
		}
	}
	
}
