package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * Cancelling the dialog, for example with the back key, finishes the target activity.
 */
class FinishOnCancelListener implements OnCancelListener {
	final DoubleActivity game;

	FinishOnCancelListener(DoubleActivity owner, Activity target) {
		game = owner;
		activity = target;
	}

	private final Activity activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
