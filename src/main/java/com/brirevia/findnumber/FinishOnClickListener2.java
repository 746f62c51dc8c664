/*
 * Finishes a chosen activity when any dialog button is clicked; which button was pressed is
 * ignored, so every button closes that screen.
 */
package com.brirevia.findnumber;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnClickListener2 implements DialogInterface.OnClickListener {
	final SingleActivity activity;
	private final Activity finishTarget;
	FinishOnClickListener2(SingleActivity activity, Activity finishTarget) {
		this.activity = activity;
		this.finishTarget = finishTarget;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		finishTarget.finish();
	}
}
