/*
 * Serves a list of CropAppInfo entries to a list view, one row per entry; the row at position i
 * shows the icon and label of apps.get(i).
 */
package com.melriza.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.picartcolor.R;

import java.util.ArrayList;

/**
 * Shows each crop app as one row of its icon and label.
 */
public final class CropAppAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<CropAppInfo> apps;

	public CropAppAdapter(Context context, ArrayList<CropAppInfo> apps) {
		this.context = context;
		this.apps = apps;
	}
	
	@Override
	public final int getCount() {
		return apps.size();
	}

	@Override
	public final Object getItem(int i) {
		return apps.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position doubles as the id, so an id stays tied to its app only while the list is
		// unchanged.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		CropAppInfo app = apps.get(i);
		// A recycled row is refilled rather than inflated again.
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.croprow, null);
		}
		((ImageView)view.findViewById(R.id.crop_icon)).setImageDrawable(app.icon);
		((TextView)view.findViewById(R.id.crop_label)).setText(app.label);
		return view;
	}
}
