/*
 * Checks how the grid's cell backgrounds change: a list item goes to the last tapped cell, the
 * Colors button shows and hides the list, and Random alternates between random picks and preset
 * patterns.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;

import com.melriza.picartcolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * A cell is tapped through the parent of its background view.
	 */
	private static void tapCell(MainActivity main, int k) {
		((View) Launch.view(main, "main_iv" + k + "_bg").getParent()).performClick();
	}

	@Test
	public void listItemGoesToTheTappedCell() throws Exception {
		MainActivity main = Launch.grid(4);
		AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.main_horizon_list_bg);

		// Tapping cell 3 opens the list, and item 12 then replaces only that cell's default 15,
		// while cells 1, 2 and 4 keep 7, 6 and 2.
		tapCell(main, 3);
		assertEquals(View.VISIBLE, list.getVisibility());
		list.performItemClick(null, 12, 12);
		assertEquals(7, Launch.background(main, 1));
		assertEquals(6, Launch.background(main, 2));
		assertEquals(12, Launch.background(main, 3));
		assertEquals(2, Launch.background(main, 4));

		// After cell 1 is tapped, item 0 goes there and cell 3 keeps 12, so the target follows the
		// latest tap.
		tapCell(main, 1);
		list.performItemClick(null, 0, 0);
		assertEquals(0, Launch.background(main, 1));
		assertEquals(12, Launch.background(main, 3));
	}

	@Test
	public void backgroundsButtonTogglesTheList() throws Exception {
		MainActivity main = Launch.grid(4);
		View list = main.findViewById(R.id.main_horizon_list_bg);

		Launch.button(main, "Colors").performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		Launch.button(main, "Colors").performClick();
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void randomAlternatesWithPresetPatterns() throws Exception {
		for (int cells : new int[] {4, 9}) {
			MainActivity main = Launch.grid(cells);
			View random = Launch.button(main, "Random");

			random.performClick();
			// The last cell is given the last random index drawn.
			assertEquals(main.randomIndex, Launch.background(main, cells));

			// The second tap applies a preset pattern with one entry per cell, in cell order.
			random.performClick();
			assertEquals(cells, main.pattern.length);
			for (int k = 1; k <= cells; k++) {
				assertEquals(main.pattern[k - 1], Launch.background(main, k));
			}
		}
	}
}
