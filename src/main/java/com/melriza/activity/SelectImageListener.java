package com.melriza.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Item 0 takes a photo with the camera into a new file at photoUri (request code 1), item 1 lets
 * the user choose an image (request code 3).
 */
final class SelectImageListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	SelectImageListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			File file = new File(Environment.getExternalStorageDirectory(), "photo_" + System.currentTimeMillis() + ".jpg");
			activity.photoUri = Uri.fromFile(file);
			
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(camera, 1);
			break;
			
		case 1:
			Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
			gallery.setType("image/*");
			activity.startActivityForResult(gallery, 3);
			break;
		}
	}
}
