/*
 * Closes the given target activity when the dialog it listens to is cancelled, such as by the back
 * button or a tap outside.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class FinishOnCancelListener implements OnCancelListener {
	final DoubleActivity doubleActivity;

	FinishOnCancelListener(DoubleActivity owner, Activity target) {
		doubleActivity = owner;
		activity = target;
	}

	private final Activity activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
