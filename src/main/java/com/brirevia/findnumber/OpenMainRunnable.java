/*
 * Opens MainActivity and then finishes the splash activity, so the splash screen is not left
 * behind it.
 */
package com.brirevia.findnumber;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
	final SplashActivity activity;
	
	OpenMainRunnable(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
    	activity.startActivity(new Intent(activity, MainActivity.class));
    	activity.finish();
	}
}
