package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on item p of the background list gives the selected cell the background drawables.get(p).
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final MainActivity activity;

	ItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.setBgDrawable(activity.selectedBg, position);
	}
}
