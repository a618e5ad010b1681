package com.melriza.activity;

import android.content.DialogInterface;

/**
 * Cancel of the quit question: closes the dialog and the editing goes on.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
