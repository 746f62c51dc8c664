/*
 * Finishes a chosen activity when a dialog is cancelled, so dismissing the dialog without pressing
 * a button also closes that screen.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnCancelListener2 implements DialogInterface.OnCancelListener {
	final SingleActivity activity;
	private final Activity finishTarget;
	FinishOnCancelListener2(SingleActivity activity, Activity finishTarget) {
		this.activity = activity;
		this.finishTarget = finishTarget;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		finishTarget.finish();
	}
}
