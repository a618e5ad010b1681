/*
 * Checks how the app starts: the launcher is the grid choice, and each grid opens with its default
 * backgrounds, a hidden list of 30 backgrounds, a banner and the Select Image dialog. Back asks
 * before quitting.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.picartcolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheChosenGrid() throws Exception {
		Activity launcher = Launch.launcher();
		assertTrue(launcher instanceof TypeActivity);

		// Default background numbers of cells 1 to 9, of which a 4-cell grid uses the first four.
		int[] defaults = {7, 6, 15, 2, 4, 5, 19, 21, 8};
		for (int cells : new int[] {4, 9}) {
			MainActivity main = Launch.grid(cells);
			// Cell 5 exists only in the 9-cell layout.
			assertEquals(cells == 9, main.findViewById(R.id.main_iv5) != null);
			assertNotNull(main.findViewById(R.id.main_iv4));
			for (int k = 1; k <= cells; k++) {
				assertEquals(defaults[k - 1], Launch.background(main, k));
				// An alpha of 100 out of 255 leaves each cell background partly see-through.
				assertEquals(100, Launch.view(main, "main_iv" + k + "_bg").getBackground().getAlpha());
			}

			AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.main_horizon_list_bg);
			assertEquals(View.GONE, list.getVisibility());
			Adapter items = list.getAdapter();
			assertEquals(30, items.getCount());
			for (int p = 0; p < 30; p++) {
				ImageView item = (ImageView) items.getView(p, null, list);
				// Item p shows drawable bgp, the same number that a tap on it gives the cell.
				assertEquals(Launch.id("bg" + p, "drawable"), shadowOf(item.getDrawable()).getCreatedFromResId());
			}

			// Non-empty banner text is what AdView.loadAd leaves.
			assertFalse(((TextView) main.findViewById(R.id.adView)).getText().length() == 0);
			AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(select.isShowing());
			assertEquals("Select Image", shadowOf(select).getTitle());
		}
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		MainActivity main = Launch.grid(4);

		main.onBackPressed();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit the editing?", shadowOf(question).getMessage());
		// Cancel closes the question and the activity keeps running.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(question.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		// Ok finishes the activity, and the looper is drained so the click's work has run before
		// the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
