package com.melriza.activity;

import android.content.DialogInterface;

import com.melriza.crop.CropAppInfo;

import java.util.ArrayList;

/**
 * Starts the crop app of the chosen row; its result arrives with request code 2.
 */
final class CropAppSelectListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;
	private final ArrayList<CropAppInfo> apps;

	CropAppSelectListener(MainActivity activity, ArrayList<CropAppInfo> apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(apps.get(which).intent, 2);
	}
}
