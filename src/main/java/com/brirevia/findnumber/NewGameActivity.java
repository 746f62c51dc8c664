/*
 * Lets the player pick 25, 50 or 100 numbers and start a single or two-player game. The choice
 * starts fresh games in NumberGame.games, and the game screen replaces this one.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

public class NewGameActivity extends Activity {
	
	public void onButton(View view) {
		int count;
		switch(((RadioGroup) findViewById(R.id.radioGroupNumbersCount)).getCheckedRadioButtonId()) {
		case R.id.radio25:
			count = 25;
			break;
		case R.id.radio50:
			count = 50;
			break;
		case R.id.radio100:
			count = 100;
			break;
		// With no radio button checked, no game is started.
		default:
			return;
		}
		
		switch(view.getId()) {
		case R.id.buttonSingle:
			NumberGame.games[0].newGame(count);
			// Single play uses only the first game, so the second game is reset rather than
			// started.
			NumberGame.games[1].reset();
			startActivity(new Intent(this, SingleActivity.class));
			finish();
			break;
		case R.id.buttonDouble:
			NumberGame.games[0].newGame(count);
			NumberGame.games[1].newGame(count);
			startActivity(new Intent(this, DoubleActivity.class));
			finish();
			break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	int buttonId = 0;

        super.onCreate(savedInstanceState);
        
        Window window = getWindow();
        // The window feature must be requested before setContentView, and its icon can only be set
        // after it.
        window.requestFeature(Window.FEATURE_LEFT_ICON);

        setContentView(R.layout.activity_new_game);

        window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_new);
        
        // Preselects the count of the last game. An unknown count leaves buttonId at 0, and the
        // layout's own selection stays.
        switch(NumberGame.games[0].getCount()) {
        case 25:
        	buttonId = R.id.radio25;
        	break;
        case 50:
        	buttonId = R.id.radio50;
        	break;
        case 100:
        	buttonId = R.id.radio100;
        	break;
        }
        
        if(buttonId != 0)
	        ((RadioGroup) findViewById(R.id.radioGroupNumbersCount)).check(buttonId);
    }
}
