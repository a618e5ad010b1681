/*
 * Supplies the horizontal background list with one image row per ImageItem, reading the caller's
 * list directly so changes show after notifyDataSetChanged.
 */
package com.melriza.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melriza.picartcolor.R;

import java.util.List;

public final class GalleryAdapter extends BaseAdapter {
	
	private Context context;
	private List items;

	public GalleryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;	 
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The row id is simply its position.
	 */
	@Override
	public final long getItemId(int i) {
		return i;
	}

	/**
	 * Inflates a row only when no recycled view is given, caching its ImageView in a ViewHolder
	 * tag, then shows the item's drawable resource.
	 */
	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ImageItem entry = (ImageItem)items.get(i);
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.itemlistgallery, null);
			
			ViewHolder viewholder = new ViewHolder();
			viewholder.imageView = (ImageView)view.findViewById(R.id.itemlist_image);
			view.setTag(viewholder);
		}
		((ViewHolder)view.getTag()).imageView.setImageResource(entry.resId);
		return view;
	}
}
