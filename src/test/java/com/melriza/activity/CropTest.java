/*
 * Follows a picture from the camera or the gallery into a crop app and back into the grid. Crop
 * apps are faked as package manager matches for the crop action, and MediaScan, registered under
 * the media store authority, takes the scan of the camera file. The cases are no crop app, one app
 * started at once, a named choice among several, cancelling that choice, and a gallery image.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.widget.TextView;

import com.melriza.picartcolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

	/**
	 * Each fake app n gets package cropN, activity cropN.Crop and label "Crop N", so rows and
	 * started intents can be told apart.
	 */
	private static void cropApps(int count) {
		Intent crop = new Intent("com.android.camera.action.CROP").setType("image/*");
		for (int n = 1; n <= count; n++) {
			ResolveInfo app = new ResolveInfo();
			app.activityInfo = new ActivityInfo();
			app.activityInfo.packageName = "crop" + n;
			app.activityInfo.name = "crop" + n + ".Crop";
			app.activityInfo.applicationInfo = new ApplicationInfo();
			app.activityInfo.applicationInfo.packageName = "crop" + n;
			app.activityInfo.applicationInfo.nonLocalizedLabel = "Crop " + n;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(crop, app);
		}
	}

	/**
	 * Registers count crop apps, starts the app and takes a photo with the camera, which leaves
	 * a file at photoUri.
	 */
	private static MainActivity photoFromCamera(int count) throws Exception {
		cropApps(count);
		// MediaScan records the path the framework scans, which is checked against photoUri below.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		MainActivity main = Launch.grid(9);
		// Item 0 of the Select Image dialog, which shows at launch, asks for the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		// The camera was handed the new file at photoUri, which it fills.
		assertEquals("file", main.photoUri.getScheme());
		assertEquals(main.photoUri.getPath(), MediaScan.scanned);
		assertTrue(new File(main.photoUri.getPath()).exists());

		// The camera result carries no data, and the crop step then works on the file at photoUri.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		return main;
	}

	@Test
	public void withoutCropAppTheUserIsTold() throws Exception {
		photoFromCamera(0);
		assertEquals("Can not find image crop app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneCropAppStartsAtOnceAndItsResultFillsEveryCell() throws Exception {
		MainActivity main = photoFromCamera(1);
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		// With a single match no choice is shown: the crop starts explicitly under request code 2,
		// asks for output 300 pixels wide and works on photoUri.
		assertEquals(2, crop.requestCode);
		assertEquals("crop1.Crop", crop.intent.getComponent().getClassName());
		assertEquals(300, crop.intent.getIntExtra("outputX", 0));
		assertEquals(main.photoUri, crop.intent.getData());

		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// The cropped bitmap in the "data" extra goes to all nine cells as the same object, and
		// the camera file is removed afterwards.
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		for (int k = 1; k <= 9; k++) {
			BitmapDrawable shown = (BitmapDrawable) Launch.view(main, "main_iv" + k).getDrawable();
			assertSame(cropped, shown.getBitmap());
		}
		assertFalse(new File(main.photoUri.getPath()).exists());
	}

	@Test
	public void severalCropAppsAreOfferedByName() throws Exception {
		MainActivity main = photoFromCamera(2);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// Two matches bring up a dialog whose rows carry the labels in registration order.
		assertEquals("Choose Crop App", shadowOf(choice).getTitle());
		Adapter rows = shadowOf(choice).getAdapter();
		assertEquals(2, rows.getCount());
		for (int n = 0; n < 2; n++) {
			TextView label = (TextView) rows.getView(n, null, null).findViewById(R.id.crop_label);
			assertEquals("Crop " + (n + 1), label.getText().toString());
		}

		// Row 1 starts the second app, so the row index picks the entry.
		shadowOf(choice).clickOnItem(1);
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		assertEquals("crop2.Crop", crop.intent.getComponent().getClassName());
	}

	@Test
	public void cancellingTheCropChoiceRemovesThePhoto() throws Exception {
		MainActivity main = photoFromCamera(2);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// The cancel listener runs from a posted message, so the main looper is drained before the
		// file is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(main.photoUri.getPath()).exists());
	}

	@Test
	public void imageFromGalleryIsCropped() throws Exception {
		cropApps(1);
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		MainActivity main = Launch.grid(4);
		// The launch dialog is dismissed first, so the dialog that the Camera button opens becomes
		// the latest one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Launch.button(main, "Camera").performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(3, gallery.requestCode);
		assertEquals("image/*", gallery.intent.getType());
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(chosen));
		// The chosen content uri is what the crop intent receives as its data.
		assertEquals(chosen, shadowOf(main).getNextStartedActivityForResult().intent.getData());
	}
}
