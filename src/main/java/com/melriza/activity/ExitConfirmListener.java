package com.melriza.activity;

import android.content.DialogInterface;

/**
 * Ok of the quit question: ends the editing and returns to the grid choice.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
