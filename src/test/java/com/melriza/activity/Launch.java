package com.melriza.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Starts the app as Android does, from the launcher activity that the manifest names, and finds
 * its views by the names in its layouts.
 */
final class Launch {

	static Activity launcher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/**
	 * Taps the button of the grid on the start screen and opens the activity that it starts.
	 */
	static MainActivity grid(int cells) throws Exception {
		Activity launcher = launcher();
		button(launcher, cells + " cells").performClick();
		return start(shadowOf(launcher).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	static View button(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	static ImageView view(Activity activity, String name) {
		return (ImageView) activity.findViewById(id(name, "id"));
	}

	static int id(String name, String type) {
		Context context = RuntimeEnvironment.getApplication();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * The background of cell k, as the number n of its drawable bgN.
	 */
	static int background(Activity activity, int k) {
		Drawable bg = view(activity, "main_iv" + k + "_bg").getBackground();
		for (int n = 0; n < 30; n++) {
			if (shadowOf(bg).getCreatedFromResId() == id("bg" + n, "drawable")) {
				return n;
			}
		}
		return -1;
	}
}
