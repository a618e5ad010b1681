package com.melriza.activity;

import android.content.DialogInterface;

import java.io.File;

/**
 * When no crop app is chosen, removes the file at photoUri's path, as the crop result does.
 */
final class CropCancelListener implements DialogInterface.OnCancelListener {
	private final MainActivity activity;

	CropCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		File imageFile = new File(activity.photoUri.getPath());
		
		if (imageFile.exists()) {
			imageFile.delete();
		}
	}
}
