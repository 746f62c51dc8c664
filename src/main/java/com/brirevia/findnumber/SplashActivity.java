/*
 * Shows no layout of its own; on creation it schedules OpenMainRunnable once and does nothing
 * more.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen. It opens the menu after a short delay.
 */
public class SplashActivity extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delay is 1000 milliseconds on this thread's looper.
        new Handler().postDelayed(new OpenMainRunnable(this), 1000);
    }
}
