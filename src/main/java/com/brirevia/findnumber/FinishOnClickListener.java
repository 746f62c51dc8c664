/*
 * Closes the given target activity when any button of the dialog is pressed; the which argument is
 * ignored, so every button acts alike.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FinishOnClickListener implements OnClickListener {
	final DoubleActivity doubleActivity;

	FinishOnClickListener(DoubleActivity owner, Activity target) {
		doubleActivity = owner;
		activity = target;
	}

	private final Activity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
