package com.melriza.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the grid as shown into a JPEG in the pictures folder, then tells where it was saved
 * (actionType 1) or shares it (actionType 2).
 */
public final class SaveShareTask extends AsyncTask<String, Void, String> {
	private final MainActivity activity;
	private Bitmap picture;

	public SaveShareTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// The views are drawn on the UI thread, before the background work starts.
		picture = Bitmap.createBitmap(activity.frameLayout.getWidth(), activity.frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
		activity.frameLayout.draw(new Canvas(picture));
	}

	@Override
	protected String doInBackground(String... params) {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.appName);
		folder.mkdirs();
		File file = new File(folder, MainActivity.removeChar(MainActivity.getTimestamp(), ':') + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return file.getPath();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String path) {
		if (path == null) {
			activity.showToast("Could not save the picture");
			return;
		}
		activity.outputPath = path;
		
		if (activity.actionType == 1) {
			activity.showToast("Picture saved to " + path);
		} else if (activity.actionType == 2) {
			MainActivity.shareImage(activity, path, "Made with " + activity.appName + ": " + activity.playStoreUrl);
		}
	}
}
