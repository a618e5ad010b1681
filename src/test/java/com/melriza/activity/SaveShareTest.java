/*
 * Checks that Save writes the grid as a JPEG and that Share sends that file through a chooser.
 * Tasks run in place and the main looper is drained after each tap, so results can be asserted
 * right away.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	@Before
	public void runTasksInPlace() {
		// The background work of an AsyncTask runs on the calling thread instead of a pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void tap(MainActivity main, String word) {
		Launch.button(main, word).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesTheGridAsJpeg() throws Exception {
		MainActivity main = Launch.grid(9);
		tap(main, "Save");

		// outputPath is set only after the file has been written.
		File saved = new File(main.outputPath);
		assertEquals("PicArtColor", saved.getParentFile().getName());
		assertTrue(saved.getName().endsWith(".jpg"));
		// The file name comes from a timestamp with its colons removed.
		assertFalse(saved.getName().contains(":"));
		assertFalse(saved.getName().contains("\0"));
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		byte[] bytes = Files.readAllBytes(saved.toPath());
		// A JPEG begins with the start-of-image marker FF D8.
		assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
		assertTrue(main.frameLayout.getWidth() > 0);
		// The picture matches the frame layout's size, which is first checked to be above zero.
		assertEquals(main.frameLayout.getWidth(), picture.getWidth());
		assertEquals(main.frameLayout.getHeight(), picture.getHeight());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(main.outputPath));
	}

	@Test
	public void shareOffersEachAppThatTakesJpeg() throws Exception {
		MainActivity main = Launch.grid(4);
		tap(main, "Share");
		// While no app takes image/jpeg, Share starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		for (String app : new String[] {"mail", "chat"}) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Send";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
		}
		tap(main, "Share");
		// With two apps, the chooser offers the first app as its main intent and the rest as
		// initial intents, each bound to its package and carrying the saved file as a file uri.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri stream = Uri.fromFile(new File(main.outputPath));

		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mail", first.getPackage());
		assertEquals(stream, first.getParcelableExtra(Intent.EXTRA_STREAM));
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("chat", ((Intent) others[0]).getPackage());
		assertEquals(stream, ((Intent) others[0]).getParcelableExtra(Intent.EXTRA_STREAM));
		// Only the chooser itself was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
